package com.sybetra.ly.android.util;

import com.tencent.smtt.sdk.WebView;

/**
 * Wraps article HTML for the web views and wires its images to the image viewer.
 */
public class HtmlUtil {

    /**
     * These class names must match the font values PrefsHelper stores. A class with any other name
     * gets no font-size rule.
     */
    private static final String STYLE = "<style>"
            + "body{margin:0;padding:0 12px;color:#333;word-wrap:break-word;}"
            + "img,video{max-width:100%;height:auto;}"
            + ".small-container{font-size:14px;line-height:1.6;}"
            + ".normal-container{font-size:16px;line-height:1.6;}"
            + ".large-container{font-size:18px;line-height:1.6;}"
            + ".special-large-container{font-size:20px;line-height:1.6;}"
            + "</style>";

    /** Taps on any page image call ly.openImage(JSON list of all image urls, tapped index). */
    private static final String IMAGE_CLICK_JS = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
            + "window.ly.openImage(JSON.stringify(urls),k);};})(j);}"
            + "})()";

    /**
     * A full page around the content; fontClass is the size class PrefsHelper.getFont gives
     * (small-, normal-, large- or special-large-container).
     */
    public static String getHtml(String content, String fontClass) {
        // Content and fontClass go in unescaped, as HTML. A null content gives an empty div.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
                + STYLE + "</head><body><div class=\"" + fontClass + "\">"
                + (content == null ? "" : content)
                + "</div></body></html>";
    }

    /** Run once the page has loaded, on a view that has the ShowPicRelation bridge as "ly". */
    public static void addJs(WebView view) {
        // Wires only the images already in the page, with each image's index captured by its own
        // closure. Images added later get no click handler.
        view.loadUrl(IMAGE_CLICK_JS);
    }
}

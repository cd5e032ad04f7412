package com.sybetra.ly.android.util;

import android.content.Context;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

/**
 * 公共方法: analytics counts and HTML loading.
 */
public class GlobalMethod {

    /** Counts an advert opened from the news list. */
    public static void readAdvert(Context context) {
        MobclickAgent.onEvent(context, "read_advert");
    }

    /** Counts a share of the invitation QR code. */
    public static void qrShareCount(Context context) {
        MobclickAgent.onEvent(context, "qr_share");
    }

    /** Shows an HTML fragment, e.g. a goods description, at the normal article font size. */
    public static void loadWebData(WebView webView, String html) {
        // No base URL is given, so relative links and images in the fragment do not resolve. The
        // size class is fixed here and does not follow the user's chosen font.
        webView.loadDataWithBaseURL(null, HtmlUtil.getHtml(html, "normal-container"), "text/html", "UTF-8", null);
    }
}

package com.sybetra.ly.android.listener;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Script interface added to web views (as "ly"): the page calls
 * ly.openImage(JSON.stringify(imageUrls), index) when an image is tapped, and the callback gets
 * the page's image list with the tapped index. It runs on the web view's script thread.
 */
public class ShowPicRelation {
    /**
     * This stays null until it is set; openImage then ignores calls.
     */
    private WebImgCallback webImgCallback;

    /**
     * The context is not kept: the callback does all the work.
     */
    public ShowPicRelation(Context context) {
    }

    public void setWebImgCallback(WebImgCallback webImgCallback) {
        this.webImgCallback = webImgCallback;
    }

    /**
     * Without this annotation, the page cannot see the method on API 17 and later.
     */
    @JavascriptInterface
    public void openImage(String urls, int index) throws JSONException {
        if (webImgCallback == null) return;
        // urls must be a JSON array of strings, e.g. ["a.jpg","b.jpg"] with index 1 for the second
        // image.
        JSONArray array = new JSONArray(urls);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        // index is passed on as the page sent it, with no range check.
        webImgCallback.onWebImgClick(list, index);
    }

    public interface WebImgCallback {
        void onWebImgClick(List<String> data, int index);
    }
}

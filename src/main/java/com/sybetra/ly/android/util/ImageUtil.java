package com.sybetra.ly.android.util;

import android.text.TextUtils;

/**
 * 图片地址
 */
public class ImageUtil {

    /** The thumbnail of an image in the upload storage, scaled to the given width in pixels. */
    public static String getUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Appends with "&" when the URL already has a query. For example, ("a.jpg", 200) gives
        // "a.jpg?imageView2/2/w/200".
        return url + (url.contains("?") ? "&" : "?") + "imageView2/2/w/" + width;
    }
}

/*
 * Serializable holder of four public String share fields, extended by several response classes
 * here.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

public class ShareRes implements Serializable {
    public String shareContent;
    public String sharePic;
    public String shareTitle;
    public String shareUrl;
}

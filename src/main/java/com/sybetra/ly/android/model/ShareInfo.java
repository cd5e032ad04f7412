/*
 * Carries what a share sends: a link, a title, a text and a UMeng share image, set all at once by
 * the four-argument constructor or one by one through the setters after the empty one.
 */
package com.sybetra.ly.android.model;

import com.umeng.socialize.media.UMImage;

public class ShareInfo {
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    /**
     * Stays null after the empty constructor until setSharePic is called.
     */
    private UMImage sharePic;

    public ShareInfo() {
    }

    public ShareInfo(String shareUrl, String shareTitle, String shareContent, UMImage sharePic) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.sharePic = sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public UMImage getSharePic() {
        return sharePic;
    }

    public void setSharePic(UMImage sharePic) {
        this.sharePic = sharePic;
    }
}

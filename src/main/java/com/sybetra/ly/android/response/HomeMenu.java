package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * A menu entry; imgHref tells what it opens, imgRes is a local icon for entries built in the app.
 */
public class HomeMenu implements Serializable {
    private String title;
    private String imgUrl;
    private String imgHref;
    /**
     * imgUrl has no setter, so entries built in the app carry imgRes instead. 0 is never a valid
     * Android resource id, so it means none.
     */
    private int imgRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgHref() {
        return imgHref;
    }

    public void setImgHref(String imgHref) {
        this.imgHref = imgHref;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}

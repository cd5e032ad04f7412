package com.sybetra.ly.android.model;

import java.io.Serializable;

/**
 * A self-media account; attr tells whether the user follows it. id "-1" marks the "more" entry.
 */
public class LyInfo implements Serializable {
    /**
     * Check for "-1" before treating an entry as a real account.
     */
    private String id;
    private String title;
    private String logoUrl;
    private String introduction;
    private boolean attr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean isAttr() {
        return attr;
    }

    /**
     * This only changes this object; nothing here tells the server.
     */
    public void setAttr(boolean attr) {
        this.attr = attr;
    }
}

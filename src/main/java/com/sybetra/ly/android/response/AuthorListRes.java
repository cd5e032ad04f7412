/*
 * Carries an author's profile, follow counts, share fields and a list of NewsRes articles in one
 * object. attention is the only field with a setter, so it can change after the object is built,
 * while attentionNum and beAttentionNum keep the values they arrived with.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * An author profile with a page of its articles.
 */
public class AuthorListRes {
    private String id;
    private String title;
    private String accountIcon;
    private String introduction;
    private int attentionNum;
    private int beAttentionNum;
    private boolean attention;
    private String shareUrl;
    private String shareContent;
    private String sharePic;
    /**
     * getList returns this list itself, not a copy, so edits made through it show here; it is null
     * when never filled.
     */
    private List<NewsRes> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAccountIcon() {
        return accountIcon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getBeAttentionNum() {
        return beAttentionNum;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }

    public List<NewsRes> getList() {
        return list;
    }
}

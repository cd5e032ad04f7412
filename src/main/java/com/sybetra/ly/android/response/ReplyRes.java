/*
 * Holds a saved comment with its author, and with the user it replies to if any, read-only through
 * getters.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * The comment just posted, as saved by the server.
 */
public class ReplyRes implements Serializable {
    /**
     * Serializable lets the whole object travel as an Intent or Bundle extra; every field is a
     * String, so nothing else must be serializable.
     */
    private String id;
    private String content;
    private String userId;
    private String nickname;
    private String userHeadImgUrl;
    private String replyUserId;
    private String replyUserNickname;
    private String publishTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }

    public String getPublishTime() {
        return publishTime;
    }
}

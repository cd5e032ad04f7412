/*
 * Holds a comment notice and a like notice, each a small bean of String fields.
 */
package com.sybetra.ly.android.response;

public class NoticeResponse {
    /**
     * Creates both beans up front, so neither field is null on a new instance unless reassigned.
     */
    public NoticeResponse() {
        commentNotice = new CommentNoticeBean();
        likeNotice = new LikeNoticeBean();
    }

    public LikeNoticeBean likeNotice;

    public CommentNoticeBean commentNotice;

    public static class CommentNoticeBean {
        /**
         * 评论通知的最近一次通知时间
         */
        public String commentTime;
        /**
         * Counts are Strings, so any numeric use needs parsing.
         */
        public String commentNum;
    }

    public static class LikeNoticeBean {
        public String likeTime;
        public String likeNum;
        public String name;
    }
}

/*
 * Paged request for replies, adding the comment id to the page number and size kept by PageReq.
 */
package com.sybetra.ly.android.request;

/**
 * Paged replies under one comment.
 */
public class ReplayReq extends PageReq {
    public String commentId;

    public ReplayReq(int pageNo, int pageSize, String commentId) {
        super(pageNo, pageSize);
        this.commentId = commentId;
    }
}

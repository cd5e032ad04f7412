package com.sybetra.ly.android.request;

/**
 * Paged articles of one author.
 */
public class AuthorReq extends PageReq {
    /**
     * Paging comes from PageReq; pageNo and pageSize start at 0.
     */
    public String authorId;
}

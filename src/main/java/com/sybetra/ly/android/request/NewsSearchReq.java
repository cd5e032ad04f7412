/*
 * Paged search request: the keyword plus the page number and size handed on to PageReq.
 */
package com.sybetra.ly.android.request;

public class NewsSearchReq extends PageReq {
    public String keyword;

    public NewsSearchReq(int pageNo, int pageSize, String keyword) {
        super(pageNo, pageSize);
        this.keyword = keyword;
    }
}

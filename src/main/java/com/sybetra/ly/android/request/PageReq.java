package com.sybetra.ly.android.request;

/**
 * Paging fields shared by the list requests.
 */
public class PageReq {
    public int pageNo;
    public int pageSize;

    /**
     * This constructor leaves pageNo and pageSize at 0.
     */
    public PageReq() {
    }

    public PageReq(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}

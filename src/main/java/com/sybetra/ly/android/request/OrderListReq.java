package com.sybetra.ly.android.request;

/**
 * Paged ticket orders; type is the order status to list.
 */
public class OrderListReq extends PageReq {
    /**
     * type defaults to 0; set it to the order status to list.
     */
    public int type;
}

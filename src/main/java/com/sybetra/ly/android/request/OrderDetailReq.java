/*
 * Request body naming one order by orderId; the field is set directly.
 */
package com.sybetra.ly.android.request;

public class OrderDetailReq {
    public String orderId;
}

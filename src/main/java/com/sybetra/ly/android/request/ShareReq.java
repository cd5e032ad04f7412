/*
 * Request body naming the shared item by id and type, with shareBourn as given.
 */
package com.sybetra.ly.android.request;

public class ShareReq {
    public String dataId;
    public String dataType;
    public String shareBourn;
}

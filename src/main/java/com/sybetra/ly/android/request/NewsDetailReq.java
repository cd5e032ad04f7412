/*
 * Request body naming a news item by id, set in the constructor.
 */
package com.sybetra.ly.android.request;

public class NewsDetailReq {
    public String id;

    public NewsDetailReq(String id) {
        this.id = id;
    }
}

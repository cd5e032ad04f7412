/*
 * Request body carrying a single id, set in the constructor.
 */
package com.sybetra.ly.android.request;

public class IdReq {
    public String id;

    public IdReq(String id) {
        this.id = id;
    }
}

/*
 * Request body holding a single appintType string, set in the constructor.
 */
package com.sybetra.ly.android.request;

public class AreaReq {
    public String appintType;

    public AreaReq(String appintType) {
        this.appintType = appintType;
    }
}

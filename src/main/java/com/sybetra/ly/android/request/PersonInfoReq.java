/*
 * Wraps a single userId string supplied through the constructor.
 */
package com.sybetra.ly.android.request;

public class PersonInfoReq {

    public String userId;

    public PersonInfoReq(String userId) {
        this.userId = userId;
    }
}

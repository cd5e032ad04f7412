/*
 * Plain holder for openId, type, unionId and userId, with every field starting as null.
 */
package com.sybetra.ly.android.request;

public class BindOrUnBindReq {

    public String openId;
    public String type;
    public String unionId;
    public String userId;
}

package com.sybetra.ly.android.request;

/**
 * Sign-up for an activity; the server answers with the order to pay.
 */
public class ActRegistReq {
    public String id;
    public String name;
    public String phone;
    public String identity;
    public String remark;

    /**
     * All five fields are set at once and kept as given.
     */
    public ActRegistReq(String id, String name, String phone, String identity, String remark) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.identity = identity;
        this.remark = remark;
    }
}

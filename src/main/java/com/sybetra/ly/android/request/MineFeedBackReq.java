/*
 * Holds feedback content and a phone string, both set by the constructor.
 */
package com.sybetra.ly.android.request;

public class MineFeedBackReq {
    public String  content;
    public String  phone;

    public MineFeedBackReq(String content, String phone) {
        this.content = content;
        this.phone = phone;
    }
}

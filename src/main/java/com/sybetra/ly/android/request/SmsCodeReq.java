/*
 * Request body asking for an sms code for a phone, with a type and a nonce pair.
 */
package com.sybetra.ly.android.request;

/**
 * noncestr is the signed form of nonce.
 */
public class SmsCodeReq {
    public String noncestr;
    public String nonce;
    public String phone;
    public String type;

    /**
     * Arguments follow field order, so noncestr comes before nonce.
     */
    public SmsCodeReq(String noncestr, String nonce, String phone, String type) {
        this.noncestr = noncestr;
        this.nonce = nonce;
        this.phone = phone;
        this.type = type;
    }
}

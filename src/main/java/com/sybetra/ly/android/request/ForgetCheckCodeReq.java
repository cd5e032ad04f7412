/*
 * Request body pairing a phone number with the code entered for it, both set in the constructor.
 */
package com.sybetra.ly.android.request;

public class ForgetCheckCodeReq {
    public String phone;
    public String code;

    public ForgetCheckCodeReq(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}

/*
 * Request body with the new password, the sms code and the phone; the constructor takes them in
 * that order: password, smsCode, phone.
 */
package com.sybetra.ly.android.request;

public class ForgetPsdReq {
    public String password;
    public String smsCode;
    public String phone;

    public ForgetPsdReq(String password, String smsCode, String phone) {
        this.password = password;
        this.smsCode = smsCode;
        this.phone = phone;
    }
}

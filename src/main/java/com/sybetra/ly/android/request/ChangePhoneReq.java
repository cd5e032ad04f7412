/*
 * Request body for a phone change: the new and old numbers with the sms code.
 */
package com.sybetra.ly.android.request;

public class ChangePhoneReq {
    public String newPhone;
    public String oldPhone;
    public String smsCode;
}

package com.sybetra.ly.android.request;

/**
 * Sms code check for phone registration; openId and type are set for a third-party registration.
 */
public class RegisterCheckCodeReq {
    public String phone;
    public String code;
    public String openId;
    public String type;

    /**
     * openId and type stay null, which marks a phone-only registration.
     */
    public RegisterCheckCodeReq(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    /**
     * For third-party registration; openId and type come from that account.
     */
    public RegisterCheckCodeReq(String phone, String code, String openId, String type) {
        this.phone = phone;
        this.code = code;
        this.openId = openId;
        this.type = type;
    }
}

/*
 * Collects login fields through setters alone, with no getters or constructor; any field not set
 * stays null.
 */
package com.sybetra.ly.android.request;

/**
 * Phone login (phone with password or smsCode) or third-party login (openId).
 */
public class UserLoginReq {
    private String phone;
    private String password;
    /**
     * A caller sets only the fields its login kind uses, e.g. phone and smsCode for a code login,
     * and leaves the rest null.
     */
    private String smsCode;
    private String type;
    private String openId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}

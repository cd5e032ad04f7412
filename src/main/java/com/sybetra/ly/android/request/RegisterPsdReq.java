/*
 * Holds the fields of a registration request, filled by one of two constructors.
 */
package com.sybetra.ly.android.request;

/**
 * Registration by phone; nickname, type and openId are set for a third-party registration.
 */
public class RegisterPsdReq {
    public String phone;
    public String password;
    public String smsCode;
    public String authorization;
    public String inviteCode;
    public String nickname;
    public String type;
    public String openId;

    /**
     * Leaves nickname, type and openId null.
     */
    public RegisterPsdReq(String phone, String password, String smsCode, String authorization, String inviteCode) {
        this.phone = phone;
        this.password = password;
        this.smsCode = smsCode;
        this.authorization = authorization;
        this.inviteCode = inviteCode;
    }

    /**
     * The argument order differs from the other constructor: authorization comes second and
     * password seventh, so a call must follow this order, not the first constructor's.
     */
    public RegisterPsdReq(String phone, String authorization, String smsCode, String nickname, String type, String openId, String password, String inviteCode) {
        this.phone = phone;
        this.authorization = authorization;
        this.smsCode = smsCode;
        this.nickname = nickname;
        this.type = type;
        this.openId = openId;
        this.password = password;
        this.inviteCode = inviteCode;
    }
}

package com.sybetra.ly.android.request;

/**
 * Profile fields to save; sex uses values such as MALE.
 */
public class MineSaveUserInfoReq {

    /**
     * headUrl : 头像地址
     * idCard : 身份证号
     * aries : 星座
     * sex : MALE
     * sign : 签名
     */

    public String headUrl;
    public String birthday;
    public String realname;
    public String idCard;
    public String aries;
    public String sex;
    public String sign;
    public String nickname;
}

package com.sybetra.ly.android.model.mine;

/**
 * An expert certification application of the user.
 */
public class ExpertCertification {
    /**
     * All fields are strings as sent, including createTime and phone.
     */
    public String question;
    public String createTime;
    public String phone;
    public String name;
    public String intro;
}

/*
 * Extends ShareRes with public String profile fields, so it also carries whatever ShareRes
 * declares.
 */
package com.sybetra.ly.android.response;

public class MineHomeRes extends ShareRes{
    public String title;
    public String id;
    public String headUrl;
    public String nickname;
    public String sign;
    /**
     * These counts are Strings, so any numeric use needs parsing.
     */
    public String publish;
    public String praise;
    public String fans;
    public String attention;
    public String inviteCodeHost;
    public String integral;
    public String qrUrl;
    public String rank;
}

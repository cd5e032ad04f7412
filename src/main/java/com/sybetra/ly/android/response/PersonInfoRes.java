/*
 * Adds profile fields to the four share fields of ShareRes; the counts are ints that default to 0,
 * while age is kept as a String.
 */
package com.sybetra.ly.android.response;

public class PersonInfoRes extends ShareRes {
    public String nickname;//昵称
    public int fansCount;//粉丝数
    public int concernsCount;//关心数
    public int peopleCount;//关心者人数
    public String wallImgUrl;//头部背景图
    public String userHeadImgUrl;//个人头像

    public String age;
    public boolean isConcerned;//是否关心
    public String leavl;
    public String constellation;
    public String sex;
    public String sign;
    public String role;
}

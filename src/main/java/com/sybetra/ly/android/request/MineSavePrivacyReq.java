/*
 * Holds an id, four boolean switches that default to false, and the pricacy and pricacyTime
 * strings.
 */
package com.sybetra.ly.android.request;

public class MineSavePrivacyReq {

    public String id;
    public boolean isAtten;
    public boolean isComment;
    public boolean isLike;
    public boolean isNotifi;
    public String pricacy;
    public String pricacyTime;
}

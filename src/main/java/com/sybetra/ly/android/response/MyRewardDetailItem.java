/*
 * Holds one prize record: the rule title, an int prizeType, the prize name and a creation time
 * string, all read-only and unset until filled.
 */
package com.sybetra.ly.android.response;

/**
 * A prize drawn or received in an activity.
 */
public class MyRewardDetailItem {
    private String ruleTitle;
    private int prizeType;
    private String prizeName;
    private String createTime;

    public String getRuleTitle() {
        return ruleTitle;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getCreateTime() {
        return createTime;
    }
}

/*
 * Bundles twelve public String fields for one campaign entry, including counts and prices.
 */
package com.sybetra.ly.android.response;

public class MineCampaignDetail {
    public String orderNo;
    public String id;
    /**
     * Count and amount fields are Strings, so arithmetic or numeric sorting needs parsing first.
     */
    public String joinCount;
    public String status;
    public String activityStartTime;
    public String activityEndTime;
    public String title;
    public String payment;
    public String price;
    public String local;
    public String userName;
    public String phone;
}

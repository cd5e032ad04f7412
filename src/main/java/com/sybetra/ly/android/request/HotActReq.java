package com.sybetra.ly.android.request;

/**
 * Paged activity list filtered by tag, status and time.
 */
public class HotActReq extends PageReq {
    public String campaignTagId;
    public String status;
    public String timeType;

    /**
     * The three filters follow the paging values and are kept as given.
     */
    public HotActReq(int pageNo, int pageSize, String campaignTagId, String status, String timeType) {
        super(pageNo, pageSize);
        this.campaignTagId = campaignTagId;
        this.status = status;
        this.timeType = timeType;
    }
}

package com.sybetra.ly.android.model.mine;

import java.io.Serializable;

/**
 * An activity order of the user; orderStatusKey "WAITING" means unpaid.
 */
public class MineCampaign implements Serializable {
    public String id;
    public String orderNo;
    public String title;
    public String mediaUri;
    public int joinCount;
    public String activityStatusVal;
    public String createTime;
    /**
     * payment and createTime stay strings as sent; nothing here parses them.
     */
    public String payment;
    public String orderStatusKey;
}

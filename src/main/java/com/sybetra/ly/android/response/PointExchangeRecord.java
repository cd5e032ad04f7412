/*
 * Holds one entry of the user's points exchange history, read-only through getters; every field,
 * including the points spent and the time, is kept as text.
 */
package com.sybetra.ly.android.response;

/**
 * A points exchange of the user.
 */
public class PointExchangeRecord {
    private String id;
    private String goodsName;
    private String goodsImg;
    private String orderIntegral;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getOrderIntegral() {
        return orderIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }
}

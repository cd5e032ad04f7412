/*
 * Holds the full detail of one points shop goods, read-only, including its stock count and its
 * banner entries.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Detail of a goods of the points shop.
 */
public class PointGoodsDetail {
    private String goodsName;
    private String goodsIntegral;
    /**
     * The money price is a double, while the points price above stays text.
     */
    private double goodsMoney;
    private String goodsMoneyFrom;
    private int goodsStock;
    private String goodsDesc;
    /**
     * Banner entries as strings, in list order; null until set.
     */
    private List<String> bannerList;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public double getGoodsMoney() {
        return goodsMoney;
    }

    public String getGoodsMoneyFrom() {
        return goodsMoneyFrom;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public List<String> getBannerList() {
        return bannerList;
    }
}

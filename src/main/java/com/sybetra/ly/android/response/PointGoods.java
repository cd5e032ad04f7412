/*
 * Holds one goods entry of a points shop list, read-only: its id, name, picture and points price,
 * all kept as text.
 */
package com.sybetra.ly.android.response;

/**
 * A goods of the points shop.
 */
public class PointGoods {
    private String id;
    private String goodsName;
    private String goodsImg;
    private String goodsIntegral;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }
}

/*
 * Holds the full detail of one points exchange order: the goods, the points paid, the consignee to
 * ship to, and two int codes for order and logistics state, all read-only.
 */
package com.sybetra.ly.android.response;

/**
 * Detail of a points exchange; orderState 1 is shipped.
 */
public class PointExchangeRecordDetail {
    private String orderNo;
    private String goodsName;
    private String goodsImg;
    private String orderIntegral;
    private String createTime;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;
    /**
     * Both state fields are ints, unlike the text fields above, so each reads 0 until set; this
     * class gives logisticsType's values no meaning.
     */
    private int orderState;
    private int logisticsType;

    public String getOrderNo() {
        return orderNo;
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

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getLogisticsType() {
        return logisticsType;
    }
}

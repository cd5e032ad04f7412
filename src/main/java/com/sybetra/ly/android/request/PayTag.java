package com.sybetra.ly.android.request;

/**
 * 将所有的支付标记在此标注
 */
public class PayTag {

    /**
     * orderType
     * BUS_TICKET 汽车票
     * DONATE 打赏
     * LEASE 租赁
     * REGISTRATION 挂号
     */


    public String orderId;
    /**
     * orderType uses the names listed above, for example BUS_TICKET.
     */
    public String orderType;
    public String payType;

}

package com.sybetra.ly.android.request;

/**
 * Carries the three strings that identify a payment, orderId, orderType and payType, which are all
 * supplied together through the single constructor.
 */
public class PayConfigReq {


    /**
     *<div>payType</div>
     * WECHAT_PAY("1", "微信"),ALI_PAY("2", "支付宝"),
     *
     * orderType
     * REGISTRATION("1", "挂号"),DONATE("2", "打赏"),BUS_TICKET(
     * 							"3", "售票");
     */


    public String orderId;
    public String orderType;
    public String payType;

    public PayConfigReq(String orderId, String orderType, String payType) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payType = payType;
    }
}

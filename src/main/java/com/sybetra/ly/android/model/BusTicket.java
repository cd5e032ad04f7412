package com.sybetra.ly.android.model;

import java.io.Serializable;

/**
 * Summary of a ticket order handed to the payment screen.
 */
public class BusTicket implements Serializable {
    public String orderId;
    public int orderNum;
    public String startStation;
    public String endStation;
    public String sendData;
    public String senTime;
    public float price;
    public float chargeFee;
    /**
     * totalAmount is kept as sent, not computed here from price and chargeFee.
     */
    public float totalAmount;
}

package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * Result of saving a bus ticket order.
 */
public class BusOrderRes implements Serializable {
    /**
     * No setter, so it stays null unless deserialization fills it.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}

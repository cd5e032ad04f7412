package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * Order created by an activity sign-up.
 */
public class ActOrderRes implements Serializable {
    /**
     * No setter, so only reflective filling, such as deserialization, gives it a value; otherwise
     * it stays null.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}

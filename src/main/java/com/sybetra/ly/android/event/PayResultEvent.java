package com.sybetra.ly.android.event;

/**
 * Posted with the outcome of a payment.
 */
public class PayResultEvent {
    /**
     * Final, so every subscriber sees the same outcome.
     */
    private final boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

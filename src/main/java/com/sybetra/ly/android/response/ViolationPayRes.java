/*
 * Holds one String, penaltyUrl, with a getter and setter that neither check nor change it.
 */
package com.sybetra.ly.android.response;

public class ViolationPayRes {

    private String penaltyUrl;

    public String getPenaltyUrl() {
        return penaltyUrl;
    }

    public void setPenaltyUrl(String penaltyUrl) {
        this.penaltyUrl = penaltyUrl;
    }
}

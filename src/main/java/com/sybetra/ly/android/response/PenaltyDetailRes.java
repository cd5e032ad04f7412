/*
 * Holds five String fields for a penalty record, each behind a getter and setter that store and
 * return the value unchanged.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so the fields add no further serialization
 * requirements.
 */
public class PenaltyDetailRes implements Serializable {
    private String billNO ;
    /**
     * The amount is kept as text; parse it before any arithmetic, and expect null if it was never
     * set.
     */
    private String forfeit ;
    private String jdsbh ;
    private String parties ;
    /**
     * A String, so checks must compare text rather than test a boolean.
     */
    private String payFlag ;

    public String getBillNO() {
        return billNO;
    }

    public void setBillNO(String billNO) {
        this.billNO = billNO;
    }

    public String getForfeit() {
        return forfeit;
    }

    public void setForfeit(String forfeit) {
        this.forfeit = forfeit;
    }

    public String getJdsbh() {
        return jdsbh;
    }

    public void setJdsbh(String jdsbh) {
        this.jdsbh = jdsbh;
    }

    public String getParties() {
        return parties;
    }

    public void setParties(String parties) {
        this.parties = parties;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }
}

/*
 * Wraps the single jdsbh string, null until the caller sets it.
 */
package com.sybetra.ly.android.request;

public class ViolationPayReq {

    /**
     * jdsbh : 违章缴费所用的编号
     */

    public String jdsbh;
}

package com.sybetra.ly.android.request;

/**
 * status takes one of the ReservationStatus values.
 */
public class MineReservationReq  extends PageReq{
    public String status;

    /**
     * : NOT_SEE 未查看 HAVE_SEE 已查看 CONFIRMED 已接听 CANCELED 已取消
     * 挂号的几种状态
     */


    public interface ReservationStatus {
        String NOT_SEE = "NOT_SEE";
        String HAVE_SEE = "HAVE_SEE";
        /**
         * The constant is named SURE, but its wire value is "CONFIRMED".
         */
        String SURE = "CONFIRMED";
        String CANCELED = "CANCELED";
    }
}

/*
 * Request body with a start and end date as strings and an int type; fields are set directly.
 */
package com.sybetra.ly.android.request;

public class PenaltyRecordReq {
    public String startDate;
    public String endDate;
    public int type;
}

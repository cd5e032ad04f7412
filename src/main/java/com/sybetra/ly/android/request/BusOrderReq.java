package com.sybetra.ly.android.request;

import java.util.List;

/**
 * Buys tickets of one bus run for the given passengers.
 */
public class BusOrderReq {
    public String runId;
    public String cityId;
    public String stationId;
    public String shiftNum;
    public String sendDate;
    public String sendTime;
    public String contactName;
    public String contactPhone;
    /**
     * passengerIds is not initialised, so it is null until set.
     */
    public List<String> passengerIds;
}

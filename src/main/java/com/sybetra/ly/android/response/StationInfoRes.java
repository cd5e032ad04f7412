/*
 * Holds a single public String, stationName, which is null until set.
 */
package com.sybetra.ly.android.response;

public class StationInfoRes {

    /**
     * {"stationName":"宝鸡工作站"}
     * stationName : 宝鸡工作站
     */

    public String stationName;

}

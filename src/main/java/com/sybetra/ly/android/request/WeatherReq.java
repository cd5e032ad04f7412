/*
 * Wraps a single cityName string, null until the caller sets it.
 */
package com.sybetra.ly.android.request;

public class WeatherReq {


    /**
     * cityName : 城市名称，省会城市+区
     */

    public String cityName;
}

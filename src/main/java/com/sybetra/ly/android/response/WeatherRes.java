/*
 * Five public String fields with no behaviour; each is null until assigned.
 */
package com.sybetra.ly.android.response;

public class WeatherRes {
    public String type;
    public String temperature;
    public String keyword;
    public String typeLink;
    public String weatherUrl;
}

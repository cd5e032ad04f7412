/*
 * Wraps one cityId string, which can be reached both as a public field and through its accessors.
 */
package com.sybetra.ly.android.request;

public class CityReq {

    public String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}

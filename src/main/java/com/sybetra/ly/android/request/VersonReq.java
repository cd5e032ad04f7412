/*
 * Holds a device type and a version number as ints with setters only; both read 0 until set.
 */
package com.sybetra.ly.android.request;

public class VersonReq {
    private int deviceType;
    private int version;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

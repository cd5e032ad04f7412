/*
 * Plain holder for a licence entry: id, an isDelete flag, licenseNo and dataType.
 */
package com.sybetra.ly.android.request;

public class AddLicenceReq {

    public String id;
    public boolean isDelete;
    public String licenseNo;
    public String dataType;
}

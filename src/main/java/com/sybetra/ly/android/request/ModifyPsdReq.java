/*
 * Request body with the old password, the new one and its repeat; fields are set directly.
 */
package com.sybetra.ly.android.request;

public class ModifyPsdReq {
    public String oldPassword;
    public String newPassword;
    public String surePassword;
}

/*
 * Plain holder of seven public String fields, each null until the caller assigns it.
 */
package com.sybetra.ly.android.request;

public class ApplyExportReq {

    public String creatorId;
    public String modifierId;
    public String phone;
    public String questionId;
    public String relname;
    public String topic;
    public String domain;
}

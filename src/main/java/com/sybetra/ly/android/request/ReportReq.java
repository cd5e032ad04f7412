/*
 * Request body for a report: the report type, the target's data type and id, the chosen reason and
 * free text, all set by the constructor in that order.
 */
package com.sybetra.ly.android.request;

public class ReportReq {
    public String reportType;
    public String dataType;
    public String dataId;
    public String reportReason;
    public String reportContent;

    public ReportReq(String reportType, String dataType, String dataId, String reportReason, String reportContent) {
        this.reportType = reportType;
        this.dataType = dataType;
        this.dataId = dataId;
        this.reportReason = reportReason;
        this.reportContent = reportContent;
    }
}

/*
 * Adds type, labelId and title filters to the paging fields inherited from PageReq.
 */
package com.sybetra.ly.android.request;

public class TopicReq extends PageReq {

    public int type;
    public String labelId;
    public String title;
}

package com.sybetra.ly.android.request;

/**
 * Adds a userId string to the paging fields inherited from PageReq.
 */
public class PersonActiveReq extends PageReq {

    /**
     * userId : 用户id
     */

    public String userId;
}

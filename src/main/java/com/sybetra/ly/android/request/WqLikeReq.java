/*
 * Adds a postId string to the paging fields inherited from PageReq.
 */
package com.sybetra.ly.android.request;

public class WqLikeReq extends PageReq {

    public String postId;

}

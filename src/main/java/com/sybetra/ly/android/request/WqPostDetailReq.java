/*
 * Wraps a single postId supplied through the constructor.
 */
package com.sybetra.ly.android.request;

/**
 * postId:贴子的id
 *
 */

public class WqPostDetailReq {

    public String postId;

    public WqPostDetailReq(String postId) {
        this.postId = postId;
    }
}

/*
 * Pairs an int type with a userId, both filled in by the single constructor.
 */
package com.sybetra.ly.android.request;

public class MineCancelOrAttentionReq {
    public int type;
    public String userId;

    public MineCancelOrAttentionReq(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}

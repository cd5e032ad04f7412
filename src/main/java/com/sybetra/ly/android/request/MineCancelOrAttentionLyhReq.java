/*
 * Pairs an int type with an attenId, both filled in by the single constructor.
 */
package com.sybetra.ly.android.request;

public class MineCancelOrAttentionLyhReq {
    public int type;
    public String attenId;

    public MineCancelOrAttentionLyhReq(int type, String attenId) {
        this.type = type;
        this.attenId = attenId;
    }
}

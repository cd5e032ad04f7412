/*
 * Plain holder of the chitchatId, sendTime and userId strings, each null until assigned.
 */
package com.sybetra.ly.android.request;

public class ChatDetailReq {

    /**
     * chitchatId : 说说的ID
     */

    public String chitchatId;
    public String sendTime;
    public String userId;
}

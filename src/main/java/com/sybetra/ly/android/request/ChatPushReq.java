/*
 * Holds the chitchatId, content and refUserId strings. Any field left unset stays null.
 */
package com.sybetra.ly.android.request;

public class ChatPushReq {

    /**
     * chitchatId : 说说的Id
     * refUserId : 如果是回复则放某条评论对应的用户id
     */

    public String chitchatId;
    public String content;
    public String refUserId;
}

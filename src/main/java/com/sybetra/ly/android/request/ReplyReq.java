/*
 * Holds the reply target and reply text fields. Because it is Serializable, it can be placed in an
 * Intent or a Bundle.
 */
package com.sybetra.ly.android.request;

import java.io.Serializable;

public class ReplyReq implements Serializable {
    public String  beUserId;
    public String beUserName;
    public String dataId;
    public String dataType;
    public String beReviewedId; //回复被回复的对象
    public String details;
    public String parentId;
}

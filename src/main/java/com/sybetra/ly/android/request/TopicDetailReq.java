/*
 * Wraps a single topicId string, null until the caller assigns it.
 */
package com.sybetra.ly.android.request;

public class TopicDetailReq {

    public String topicId;
}

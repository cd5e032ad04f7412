/*
 * Pairs an int type with a topicId, both given to the single constructor.
 */
package com.sybetra.ly.android.request;

public class TopicAttentionReq {

    /**
     * topicId : 被关注话题id
     */

    public int type;
    public String topicId;

    public TopicAttentionReq(int type, String topicId) {
        this.type = type;
        this.topicId = topicId;
    }
}

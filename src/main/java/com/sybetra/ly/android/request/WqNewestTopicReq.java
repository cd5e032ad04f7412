/*
 * Paged request that carries a topicId and a direction type. The constructor always replaces the
 * default type of 0.
 */
package com.sybetra.ly.android.request;

public class WqNewestTopicReq extends PageReq {

   public int  type=0; //0是更早   1是更晚

    public String topicId;

    public WqNewestTopicReq(int pageNo, int pageSize, int type,String topicId) {
        super(pageNo, pageSize);
        this.type = type;
        this.topicId=topicId;
    }
}

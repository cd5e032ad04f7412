package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Topic detail, shareable through ShareRes.
 */
public class TopicDetailRes extends ShareRes {
    /**
     * activeCount : 200
     * id : 1
     * authorHeadImgUrl : string
     * content : string
     * imgUrl : string
     * isAttention : false
     * participantCount : 370
     * participantors : [{"headUrl":"string","id":"string"}]
     * photoCount : 100
     * title : string
     */

    public int activeCount;
    public String id;
    public String authorHeadImgUrl;
    public String content;
    public String imgUrl;//底部背景
    /**
     * Whether the current user follows this topic.
     */
    public boolean isAttention;
    public int participantCount;
    public int photoCount;
    public String title;

    /**
     * Not initialised, unlike the other lists, so it is null when absent; check before iterating.
     */
    public List<ParticipantorsBean> participantors;

    public static class ParticipantorsBean {
        public String headUrl;
        public String id;
    }
}

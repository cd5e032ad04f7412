/*
 * Holds one post's detail: ShareRes share fields, content and author fields, flags, a read count,
 * and three lists of likers, photo URLs and topics, each list starting empty.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class WqPostDetailRes extends ShareRes{
    public String content;
    public String createTime;
    public String firstFrame;
    public String id;
    public boolean isCollecttion;
    public boolean isConcerned;
    public boolean isLike;
    public String nickname;
    public int readCount;
    public String userHeadImgUrl;
    public String userId;
    public String videoUrls;

    public List<LikersBean> likers = new ArrayList<>();//点赞人头像
    public List<String> photoUrls = new ArrayList<>();
    public List<TopicsBean> topics = new ArrayList<>();//参与活动

    /**
     * LikersBean and TopicsBean declare no constructors, so each gets the implicit no-arg one.
     */
    public static class LikersBean {
        public String headUrl;
        public String id;
        public String nickname;
    }

    public static class TopicsBean {
        public String id;
        public int imageCount;
        public String imgUrl;
        public boolean isAttention;
        public int participationCount;
        public String title;
    }
}

/*
 * Groups comment entries into two lists, infoList and microList, which share the ListBean type.
 * Each ListBean may carry a nested PostItemBean and a NewsRes.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class MineCommentRes {
    /**
     * Both lists start empty, so they stay non-null unless reassigned.
     */
    public List<ListBean> infoList = new ArrayList<>();
    public List<ListBean> microList = new ArrayList<>();

    public static class ListBean {
        public String id;
        public String userName;
        public String userId;
        public String userHeadUrl;
        public String content;
        public String images;
        public String createTime;
        public String detailId;
        public int dataType;//1资讯 2微社区普通帖子，3微社区视频帖子，4问答，5活动
        /**
         * Built eagerly, so it is never null on a new ListBean; newsList has no initializer and
         * starts null.
         */
        public PostItemBean postItem = new PostItemBean();
        public NewsRes newsList;
        public int likeCount;
        /**
         * Defaults to false when unset.
         */
        public boolean oneComent;
    }

    public static class PostItemBean {
        public String id;
        public String content;
        public String firstImgUrl;
        public String postUri;
        public int postStatus;//1普通帖子，2视频帖子，3直播
        /**
         * The three counters are ints and default to 0 when absent.
         */
        public int commentCount;
        public int likeCount;
        public int readCount;
    }
}

/*
 * Holds one post with share fields from ShareRes, counts, author data, media and three nested
 * lists. Every list field starts as an empty ArrayList, and toString renders the whole object
 * through GsonUtil.toJson.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class WqDynamicRes extends ShareRes {
    public List<CommentListBean> comemntList = new ArrayList<>();
    /**
     * nickname : string
     * userHeadImgUrl : string
     * id : string
     * userId : string
     */

    public int commentCount;
    /**
     * commentCount and likeCount are separate ints, not derived from the sizes of comemntList and
     * likerList, so the counts and the lists can differ.
     */
    public String id;
    public boolean isLike;
    public int likeCount;
    public String nickname;
    public String publishTime;
    public String userHeadImgUrl;
    public String userId;
    public String videos;
    public String firstFrame;
    public String content;
    public List<LikerListBean> likerList = new ArrayList<>();//点赞用户 头像明细
    public List<String> photos = new ArrayList<>();
    public List<TopicListBean> topicList = new ArrayList<>();
    public boolean isTop = false;//是否是审核中

    public static class CommentListBean {

        public String id;
        public String content;
        public String nickname;
        public String publishTime;
        public String replyUserId;
        public String replyUserNickname;
        public String userHeadImgUrl;
        public String userId;
    }

    public static class LikerListBean {
        public String headUrl;
        public String id;
        public String nickname;

        /**
         * LikerListBean has only this two-argument constructor, which leaves nickname null.
         */
        public LikerListBean(String headUrl, String id) {
            this.headUrl = headUrl;
            this.id = id;
        }
    }

    public static class TopicListBean {
        public String id;
        public String title;
    }

    @Override
    public String toString() {
        // Returns GsonUtil.toJson of the whole object, so logging it serializes every list,
        // including all comments and photos.
        return GsonUtil.toJson(this);
    }
}

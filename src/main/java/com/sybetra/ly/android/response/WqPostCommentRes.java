package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The list name is misspelled to match the payload key.
 */
public class WqPostCommentRes {

    public List<ComemntListBean> comemntList = new ArrayList<>();


    public static class ComemntListBean {
        /**
         * content : string
         * id : string
         * nickname : string
         * publishTime : string
         * replyUserId : string
         * replyUserNickname : string
         * userHeadImgUrl : string
         * userId : string
         */

        public String content;
        public String id;
        public String nickname;
        public String publishTime;
        public String replyUserId;
        public String replyUserNickname;
        public String userHeadImgUrl;
        public String userId;
    }
}

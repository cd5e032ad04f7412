/*
 * Wraps a list of ListBean entries, each describing one item with creator details and a read flag.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class MineLikesResponse {
    /**
     * Starts as an empty list, not null.
     */
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {
        public String creatorId;
        public String id;
        public String dataId;
        /**
         * A String, unlike the int dataType in MineCommentRes, so comparisons must use text.
         */
        public String dataType;
        public String content;
        public String createTime;
        public String creatorName;
        public String headUrl;
        public boolean isRead;
    }
}

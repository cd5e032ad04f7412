/*
 * Wraps a list of comment entries, each giving who wrote it (id, name, head image address), the
 * text and the time, all as read-only strings.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * A page of comments on the user's content.
 */
public class ToMeCommentRes {
    /**
     * The class never creates this list, so it stays null unless filled; check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String creatorId;
        private String creatorName;
        private String headUrl;
        private String content;
        private String createTime;

        public String getCreatorId() {
            return creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

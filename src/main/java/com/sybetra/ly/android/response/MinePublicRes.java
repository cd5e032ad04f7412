/*
 * Wraps a list of PublicContent items. Each is a PublicAndHistoryContent subclass whose
 * getItemType always returns 1.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.PublicAndHistoryContent;

import java.util.ArrayList;
import java.util.List;

public class MinePublicRes {
    /**
     * Has no initializer, so it stays null until assigned, unlike the pictureList inside each
     * item.
     */
    public List<PublicContent> myNoteDTOList;

    public static class PublicContent extends PublicAndHistoryContent {
        public String id;
        public String createTime;
        public String content;
        public String firstrame;
        /**
         * Starts empty, so each item has a non-null list unless it is reassigned.
         */
        public List<String> pictureList = new ArrayList<>();
        public String videoUrl;
        public int likeCount;
        public int commentCount;
        public String postUri;

        /**
         * Returns 1 for every PublicContent instance, whatever its fields hold.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}

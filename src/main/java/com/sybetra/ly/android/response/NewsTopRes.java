/*
 * Holds a channel's header in three lists: topNews and carouseHots reuse NewsRes, while carousels
 * use the nested CarouselsBean. NewsTopRes itself does not implement Serializable even though it
 * imports it; only CarouselsBean does.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

/**
 * Header of a channel: top news, hot news and carousel.
 */
public class NewsTopRes {
    private List<NewsRes> topNews;
    private List<NewsRes> carouseHots;
    private List<CarouselsBean> carousels;

    public List<NewsRes> getTopNews() {
        return topNews;
    }

    public List<NewsRes> getCarouseHots() {
        return carouseHots;
    }

    public List<CarouselsBean> getCarousels() {
        return carousels;
    }

    /**
     * A carousel entry; dataType picks what a tap opens, like ADData.
     */
    public static class CarouselsBean implements Serializable {
        private String title;
        private String picUrl;
        /**
         * dataType is a string, while type and typeFlag are ints, so the three are separate fields
         * compared in different ways.
         */
        private String dataType;
        private String dataId;
        private String advUrl;
        private String shareTitle;
        private String description;
        private int type;
        private int typeFlag;
        /**
         * False unless filled; no method here checks it, so whatever opens the carousel entry must
         * test isMustLogin itself.
         */
        private boolean mustLogin;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDataId() {
            return dataId;
        }

        public String getAdvUrl() {
            return advUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public boolean isMustLogin() {
            return mustLogin;
        }
    }
}

/*
 * Holds the activity list's three filter groups, status, area and tag, each as its own list of a
 * nested bean pairing a display text with a key string. All fields are read-only and null until
 * filled.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Filter choices of the activity list.
 */
public class HotActTagRes {
    private List<ActivityStatusListBean> activityStatusList;
    private List<ActivityAreaListBean> activityAreaList;
    private List<ActivityTagListBean> activityTagList;

    public List<ActivityStatusListBean> getActivityStatusList() {
        return activityStatusList;
    }

    public List<ActivityAreaListBean> getActivityAreaList() {
        return activityAreaList;
    }

    public List<ActivityTagListBean> getActivityTagList() {
        return activityTagList;
    }

    public static class ActivityStatusListBean {
        private String statusName;
        /**
         * statusName and statusValue are independent strings with no link checked here, so a pick
         * stored by one will not match the other.
         */
        private String statusValue;

        public String getStatusName() {
            return statusName;
        }

        public String getStatusValue() {
            return statusValue;
        }
    }

    public static class ActivityAreaListBean {
        private String title;
        private String areaId;

        public String getTitle() {
            return title;
        }

        public String getAreaId() {
            return areaId;
        }
    }

    public static class ActivityTagListBean {
        private String tagTitle;
        private String tagId;

        public String getTagTitle() {
            return tagTitle;
        }

        public String getTagId() {
            return tagId;
        }
    }
}

/*
 * Holds the full detail of one activity: its text, cost, sign-up counts, time window, place,
 * organizer phone, status key and share fields, all read-only. It repeats the id, title, imgUrl
 * and time fields of HotActRes under the same names and adds the rest.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * Detail of an activity.
 */
public class HotActDetailRes implements Serializable {
    private String id;
    private String title;
    private String imgUrl;
    private String content;
    private String detail;
    /**
     * cost is a string, not a number, so any arithmetic on it needs parsing first.
     */
    private String cost;
    /**
     * Both counts are stored as received; the class computes nothing from them, such as places
     * left.
     */
    private int currentRegistCount;
    private int totalRegistCount;
    /**
     * Start and stop times are strings, to be compared or formatted only after parsing.
     */
    private String startActivityTime;
    private String stopActivityTime;
    private String local;
    private String organizerTel;
    private String activityStatusKey;
    private String shareUrl;
    private String shareContent;
    private String sharePic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getCost() {
        return cost;
    }

    public int getCurrentRegistCount() {
        return currentRegistCount;
    }

    public int getTotalRegistCount() {
        return totalRegistCount;
    }

    public String getStartActivityTime() {
        return startActivityTime;
    }

    public String getStopActivityTime() {
        return stopActivityTime;
    }

    public String getLocal() {
        return local;
    }

    public String getOrganizerTel() {
        return organizerTel;
    }

    public String getActivityStatusKey() {
        return activityStatusKey;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }
}

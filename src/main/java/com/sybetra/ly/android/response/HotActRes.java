/*
 * Holds one activity's summary for a list: id, title, image and start and stop times, all
 * read-only strings that HotActDetailRes also carries under the same names.
 */
package com.sybetra.ly.android.response;

/**
 * An activity of the activity list.
 */
public class HotActRes {
    private String id;
    private String title;
    private String imgUrl;
    private String startActivityTime;
    private String stopActivityTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStartActivityTime() {
        return startActivityTime;
    }

    public String getStopActivityTime() {
        return stopActivityTime;
    }
}

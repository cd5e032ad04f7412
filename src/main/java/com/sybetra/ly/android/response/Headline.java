/*
 * Holds one headline's title, linked news, two int codes and creation time, all read-only;
 * createTime is a string, so sorting or formatting by time requires parsing it first.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * A headline; linkedBody is the news it opens.
 */
public class Headline implements Serializable {
    private String title;
    private String linkedBody;
    private int type;
    private int typeFlag;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getLinkedBody() {
        return linkedBody;
    }

    public int getType() {
        return type;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public String getCreateTime() {
        return createTime;
    }
}

package com.sybetra.ly.android.model;

import java.io.Serializable;

/**
 * One carousel or launch ad. dataType picks what a tap opens ("AD", "ACTIVITY", "NEWS", ...).
 */
public class ADData implements Serializable {
    /**
     * There are no setters. Being Serializable, any new field must be of a serializable type too.
     */
    private String dataType;
    private String dataId;
    private String advUrl;
    private String picUrl;
    private String title;
    private String shareTitle;
    private String description;
    private int typeFlag; // 0 专题 1 栏目
    /**
     * type is only read through its getter; nothing here limits its values.
     */
    private int type; // 资讯类型, 4 and 5 are video

    public String getDataType() {
        return dataType;
    }

    public String getDataId() {
        return dataId;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getDescription() {
        return description;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public int getType() {
        return type;
    }
}

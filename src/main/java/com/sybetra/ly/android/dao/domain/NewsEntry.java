package com.sybetra.ly.android.dao.domain;

import java.util.Date;

/**
 * One read news item in the local history: its id, the news as JSON, and when it was last read.
 */
public class NewsEntry {
    private String newsId;
    /**
     * The news itself as JSON text, saved and read back unchanged.
     */
    private String list;
    /**
     * Overwritten by NewsDataBase.insertOrReplace on every save and stored as epoch milliseconds.
     */
    private Date updateTime;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

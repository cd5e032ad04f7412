package com.sybetra.ly.android.request;

/**
 * Paged comment query that carries dataType and newsId on top of the paging inherited from
 * PageReq. The four-argument constructor sets everything at once. The two-argument one leaves both
 * strings null, so callers must fill them in later through the setters.
 */
public class CommentReq extends PageReq {

    /**
     * dataType :  10 直播 11 虚拟直播
     * newsId : 查文章 查评论的时候传文章id 查直播传直播id
     */
    private String dataType;
    private String newsId;


    public CommentReq(int pageNo, int pageSize, String dataType, String newsId) {
        super(pageNo, pageSize);
        this.dataType = dataType;
        this.newsId = newsId;
    }
    public CommentReq(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}

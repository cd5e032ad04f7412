/*
 * Holds list-query parameters. Each constructor fills a different subset and leaves the rest at
 * their defaults, 0 or null. The one-argument form sets only classId. The batch form adds batch,
 * batchPageNo and batchNo. The search form sets type, pageNo, pageSize and keyWord, and the
 * three-argument form sets classId with a page number and size. A caller must pick the constructor
 * that matches the query it sends.
 */
package com.sybetra.ly.android.request;

/**
 * 请求列表所用的Request
 */

public class NewsReq {
    private String classId;
    private int pageNo;//分页的页码
    private int  pageSize;//分页大小

    private int  batch;//批次
    private int  batchPageNo;//批次分页的页码
    private String  batchNo;//批次号
    /**
     * type and keyWord have no accessors and are set only by the search constructor.
     */
    private int type;
    private String keyWord;

    /**
     * 初次请求
     * @param classId
     */
    public NewsReq(String classId) {
        this.classId = classId;
    }

    /**
     * 哪怕是分页  批次号 也是
     * @param batch
     * @param batchPageNo
     * @param batchNo
     * @param classId
     */
    public NewsReq(int batch, int batchPageNo, String batchNo, String classId) {
        // pageNo and pageSize stay 0 here, because this form pages through the batch fields
        // instead.
        this.batch = batch;
        this.batchPageNo = batchPageNo;
        this.batchNo = batchNo;
        this.classId = classId;
    }

    /**
     * 搜索
     */
    public NewsReq(int type, int pageNo, int pageSize, String keyWord, String classId) {
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyWord = keyWord;
        this.classId = classId;
    }

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public int getBatchPageNo() {
        return batchPageNo;
    }

    public void setBatchPageNo(int batchPageNo) {
        this.batchPageNo = batchPageNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * 请求专栏所用的
     * @param classId
     * @param pageNo
     * @param pageSize
     */
    public NewsReq(String classId, int pageNo, int pageSize) {
        this.classId = classId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Holds one page of NewsRes items along with batch counters and a batch number. toString renders
 * the object through GsonUtil.toJson.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.util.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, but serializing needs the list and its NewsRes elements to be serializable too.
 */
public class NewsListRes implements Serializable {

    private List<NewsRes> list;
    private int batch;//批次数(每次下拉刷新都需要后台相应数量加1,到前端使用)
    /**
     * Both counters are ints that default to 0, while batchNo is a String and is null when unset.
     */
    private int batchPageNo;//页数
    private String batchNo;// 批次号

    public List<NewsRes> getList() {
        return list;
    }

    public void setList(List<NewsRes> list) {
        this.list = list;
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
     * Formatting follows GsonUtil rather than a hand-written string.
     */
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}

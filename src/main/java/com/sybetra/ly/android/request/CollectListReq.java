package com.sybetra.ly.android.request;

/**
 * dataType is sent as a string code from the list above, for example "9" for articles.
 */
public class CollectListReq extends PageReq {

    /**
     * dataType
     * 枚举
     * 1 话题
     * 5 专题
     * 100 专栏
     * 9 文章
     * 13商圈
     * 14 闪条
     */

    public String dataType;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}

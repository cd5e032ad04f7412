package com.sybetra.ly.android.request;

/**
 * dataType uses the codes listed below; isEnable true likes and false unlikes.
 */
public class LikeReq {

    /**
     *点赞实体类型：
     * 1 话题
     * 2 评论
     * 3 回贴/回复
     * 5 专题
     * 9 文章
     * 30 提问
     * 31 回答
     * 35 专家
     */

    public String dataId;
    public String dataType;
    public boolean isEnable;
    public String userId;
}

/*
 * Wraps one question in data, whose DataBean adds question fields to ShareRes and holds a list of
 * QaDetail pairs. Each pair has an ASKING entry created up front and a REPAY entry left null.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class WqQuestionDetailRes  {

    public DataBean data;

    public static class DataBean extends ShareRes{

        public int answerCount;
        public String content;
        public String creatorId;
        public String id;
        public String imgUrl;
        public boolean isTop;
        public String modifierId;
        public String nickname;
        public int questionCount;
        public String status;//状态，0是审核通过，1是审核未通过，2是审核中
        public String statusName;
        public String title;
        public String userHeadImgUrl;

        public List<QaDetail> detailList = new ArrayList<>();

    }

    public static class QaDetail {
        public QaBean ASKING = new QaBean();
        /**
         * REPAY starts null, unlike ASKING, so callers must null-check it before reading content.
         */
        public QaBean REPAY;
    }

    public static class QaBean {
        public String content;//问题描述和回答内容
        public String headUrl;
        public String name;//问题发布者
        public String time;
    }
}

package com.sybetra.ly.android.request;

/**
 * id : 问题ID
 */

public class QuestionDetailReq extends PageReq{

    /**
     * Paged detail of one question.
     */
    public String id;

}

package com.sybetra.ly.android.request;

/**
 * Posts an answer, or a reply under an existing answer.
 */
public class QuestionPushReq {

    /**
     * questionId : 问题ID
     */

    public String content;
    public String questionId;//若不传则是挂在问题下  传则其下回复
}

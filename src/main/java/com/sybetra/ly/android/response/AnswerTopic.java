/*
 * Pairs one AnswerTopicQuestion with its list of AnswerTopicOption entries through getters and
 * setters.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so serializing an instance also needs both referenced types and the
 * list to be serializable.
 */
public class AnswerTopic implements Serializable {
    private AnswerTopicQuestion question;
    private List<AnswerTopicOption> option;

    public AnswerTopicQuestion getQuestion() {
        return question;
    }

    public void setQuestion(AnswerTopicQuestion question) {
        this.question = question;
    }

    public List<AnswerTopicOption> getOption() {
        return option;
    }

    /**
     * Stores the given list reference as it is, without copying it.
     */
    public void setOption(List<AnswerTopicOption> option) {
        this.option = option;
    }
}

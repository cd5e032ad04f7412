package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * A quiz question: constatus 2 means content is an image URL; selectMode 1 single choice; level 1
 * easy.
 */
public class AnswerTopicQuestion implements Serializable {
    private String content;
    /**
     * All three ints default to 0, which matches none of the codes named above.
     */
    private int constatus;
    private int selectMode;
    private int level;

    public String getContent() {
        return content;
    }

    public int getConstatus() {
        return constatus;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public int getLevel() {
        return level;
    }
}

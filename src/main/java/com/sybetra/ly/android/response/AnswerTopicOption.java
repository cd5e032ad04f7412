package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * An answer option; status 1 marks a right option, choosed is the user's pick.
 */
public class AnswerTopicOption implements Serializable {
    private String content;
    /**
     * Primitive, so it defaults to 0, which is not the right-option value 1.
     */
    private int status;
    /**
     * The only mutable field; it starts false and changes apart from status.
     */
    private boolean choosed;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}

package com.sybetra.ly.android.model.mine;

import java.util.List;

/**
 * A page of system messages.
 */
public class MineMessage {
    /**
     * list is not initialised, so it is null until filled.
     */
    public List<MessageBean> list;

    public static class MessageBean {
        public String title;
        public String content;
    }
}

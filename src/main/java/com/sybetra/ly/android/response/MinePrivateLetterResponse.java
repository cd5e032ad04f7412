/*
 * Wraps a list of ListBean entries, each pairing creator and refUser fields with display text and
 * a read count.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class MinePrivateLetterResponse {
    /**
     * Starts as an empty list, not null.
     */
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {
        public String creatorId;
        public String refUserId;
        public String id;
        public String sendTime;
        public String showText;
        public String refUserHeadUrl;
        public String refUserName;
        /**
         * This is the one numeric field; it defaults to 0 when absent.
         */
        public int readCount;
    }
}

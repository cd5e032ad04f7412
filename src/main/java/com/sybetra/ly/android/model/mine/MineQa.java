package com.sybetra.ly.android.model.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of the user with its asks and replies; detailList starts empty.
 */
public class MineQa {
    public String content;
    /**
     * The list starts empty rather than null. As a public field, it can still be replaced.
     */
    public List<QaDetail> detailList = new ArrayList<>();

    /**
     * An ask and, once answered, its reply.
     */
    public static class QaDetail implements Serializable {
        public QaItem ASKING;
        public QaItem REPAY;
    }

    /**
     * status is true once the ask is answered.
     */
    public static class QaItem implements Serializable {
        public String headUrl;
        public String name;
        public String createTime;
        public String content;
        /**
         * status belongs to each item, so an ask and its reply each carry one.
         */
        public boolean status;
    }
}

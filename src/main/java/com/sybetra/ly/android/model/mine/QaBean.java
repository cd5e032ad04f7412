package com.sybetra.ly.android.model.mine;

import java.io.Serializable;

/**
 * A question board entry of the question list.
 */
public class QaBean implements Serializable {
    public String id;
    public String title;
    public String statusName;
    public String nickname;
    public String userJob;
    public int questionCount;
    public String imgUrl;
    public String userHeadImgUrl;
    /**
     * top is a plain flag; nothing here changes the list order.
     */
    public boolean top;
}

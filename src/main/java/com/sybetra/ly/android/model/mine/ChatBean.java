package com.sybetra.ly.android.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One private message; type is set by the screen from creatorId (own message) before showing.
 */
public class ChatBean implements MultiItemEntity {
    public String creatorId;
    public String creatorHeadUrl;
    public String refUserHeadUrl;
    public String content;
    public String sendTime;
    /**
     * type starts at 0 and is the view type. It must be MINE_TYPE or OTHER_TYPE before the message
     * is shown.
     */
    public int type;

    public static final int MINE_TYPE = 1;
    public static final int OTHER_TYPE = 2;

    @Override
    public int getItemType() {
        return type;
    }
}

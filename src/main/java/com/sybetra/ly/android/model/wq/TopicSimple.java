/*
 * List item whose multi-item view type is given to the constructor and can be replaced later
 * through setType.
 */
package com.sybetra.ly.android.model.wq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TopicSimple implements MultiItemEntity, Serializable {
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_NEW = 2;
    public static final int TYPE_CARE = 3;
    /**
     * getItemType returns this unchanged, so calling setType changes the view type the item
     * reports.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public TopicSimple(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

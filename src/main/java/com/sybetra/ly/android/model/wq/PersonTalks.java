/*
 * List item that reports its public type field, such as TYPE_ONE or TYPE_TWO, as its multi-item
 * view type.
 */
package com.sybetra.ly.android.model.wq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PersonTalks implements MultiItemEntity, Serializable {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }
}

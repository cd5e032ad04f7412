package com.sybetra.ly.android.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Base of the rows of the follow lists; each subtype passes its view type (1 user, 2 account, 3
 * fan).
 */
public class MineCare implements MultiItemEntity {
    private int itemType;

    /**
     * Subtypes pass 1, 2 or 3. The value is fixed, since there is no setter.
     */
    public MineCare(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

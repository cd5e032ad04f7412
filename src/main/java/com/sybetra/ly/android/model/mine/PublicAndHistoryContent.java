package com.sybetra.ly.android.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Base of the rows of the own-content lists; isFilter shows the check box (edit mode), isCheck is
 * its state.
 */
public abstract class PublicAndHistoryContent implements MultiItemEntity {
    public boolean isFilter;
    /**
     * isCheck matters only while isFilter is true. Both start false.
     */
    public boolean isCheck;
}

package com.sybetra.ly.android.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * Base of the rule rows; each subtype gives its own item type.
 */
public abstract class MineRule implements MultiItemEntity, Serializable {
}

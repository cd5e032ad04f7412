/*
 * Topic summary with cover, participation count and follow flag, which also reports a multi-item
 * view type.
 */
package com.sybetra.ly.android.model.wq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Topics implements MultiItemEntity, Serializable {
    /**
     * Seven distinct codes, 1 to 7, that can be passed to the constructor as the view type.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_SEARCH = 4;
    public static final int TYPE_NEW = 5;
    public static final int TYPE_CARE = 6;
    public static final int TYPE_MORE = 7;

    public String id;
    public String title;
    public String imgUrl;// 封面地址
    public String participationCount;// 参与数
    public int imageCount;// 封面图个数
    public boolean isAttention;// 是否关注
    /**
     * No setter exists, so getItemType keeps returning the value given to the constructor.
     */
    private int type;

    public Topics(int type) {
        this.type = type;
    }


    @Override
    public int getItemType() {
        return type;
    }
}

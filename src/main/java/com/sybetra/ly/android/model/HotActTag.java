package com.sybetra.ly.android.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An activity filter entry: odd types are section titles, even types selectable tags; key is the
 * filter value sent, value the text shown.
 */
public class HotActTag implements MultiItemEntity {
    /**
     * type does two jobs: its parity tells a title from a tag, and it is the view type.
     */
    private int type;
    private String value;
    private String key;
    private boolean select;

    public HotActTag(int type, String value, String key) {
        this.type = type;
        this.value = value;
        this.key = key;
    }

    /**
     * The three-argument constructor leaves select false.
     */
    public HotActTag(int type, String value, String key, boolean select) {
        this(type, value, key);
        this.select = select;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only select can change after construction.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}

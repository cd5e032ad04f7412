/*
 * Holds one news channel for the channel editor, where its item type decides which section and
 * view it appears in.
 */
package com.sybetra.ly.android.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A news channel. itemType places it in the channel editor: 1 and 2 titles, 3 mine, 4 recommended,
 * 5 mine and fixed.
 */
public class Channel implements MultiItemEntity, Serializable {
    private String id;
    private String title;
    private String dataType;
    private boolean fixation;
    private int itemType;

    /**
     * The constructor leaves dataType null and fixation false.
     */
    public Channel(String id, String title, int itemType) {
        this.id = id;
        this.title = title;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isFixation() {
        return fixation;
    }

    /**
     * Changing the item type moves the channel to another editor section, e.g. from 4
     * (recommended) to 3 (mine).
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

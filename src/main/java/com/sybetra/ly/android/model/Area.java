package com.sybetra.ly.android.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A county or department news area; type is its view type in the area grid (3 = one grid cell).
 */
public class Area implements MultiItemEntity, Serializable {
    private String areaId;
    private String title;
    private int type;
    private String color;

    /**
     * The view type is type, so setType changes which grid layout the row uses.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * color is kept as a string; nothing here checks its format.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

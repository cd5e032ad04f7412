package com.sybetra.ly.android.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of the services grid: itemType 2 a group title, 1 a service, 0 an empty filler. tag
 * "left"/"right" marks the corners of a group.
 */
public class Facilitate implements MultiItemEntity {
    private int itemType;
    private String icon;
    private String link;
    private String name;
    private int hasQrCode;
    /**
     * There is no constructor argument for tag, so it is null unless setTag marks the cell as a
     * corner.
     */
    private String tag;

    /**
     * itemType is fixed here, since it has no setter. hasQrCode is an int flag, not a boolean.
     */
    public Facilitate(int itemType, String icon, String link, String name, int hasQrCode) {
        this.itemType = itemType;
        this.icon = icon;
        this.link = link;
        this.name = name;
        this.hasQrCode = hasQrCode;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getHasQrCode() {
        return hasQrCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

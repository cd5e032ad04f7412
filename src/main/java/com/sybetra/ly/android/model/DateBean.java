package com.sybetra.ly.android.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A calendar cell: itemType 1 is a month title, 2 a day. type is 0 for a day of the previous
 * month, 1 for this month, 2 for the next.
 */
public class DateBean implements MultiItemEntity {
    private int itemType;
    private String title;
    /**
     * solar is {year, month, day} in that order.
     */
    private int[] solar;
    private String[] lunar;
    private String lunarHoliday;
    private String solarHoliday;
    /**
     * type only places a day cell in its month; it means nothing for a title cell.
     */
    private int type;

    /**
     * month is stored as given; nothing here says whether it counts from 0 or 1.
     */
    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This returns the array itself, so writes to it change this cell.
     */
    public int[] getSolar() {
        return solar;
    }

    public void setLunar(String[] lunar) {
        this.lunar = lunar;
    }

    public void setLunarHoliday(String lunarHoliday) {
        this.lunarHoliday = lunarHoliday;
    }

    public void setSolarHoliday(String solarHoliday) {
        this.solarHoliday = solarHoliday;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

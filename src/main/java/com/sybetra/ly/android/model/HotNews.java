/*
 * Holds a hot search entry with its shown title, its search name and a color string, none of which
 * has a setter.
 */
package com.sybetra.ly.android.model;

import java.io.Serializable;

/**
 * A hot search entry; color tints its label.
 */
public class HotNews implements Serializable {
    private String title;
    private String searchName;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getColor() {
        return color;
    }
}

/*
 * Holds a category's id and title; with no setters or constructor, both are only read here.
 */
package com.sybetra.ly.android.model;

import java.io.Serializable;

/**
 * A category of self-media accounts.
 */
public class LyType implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

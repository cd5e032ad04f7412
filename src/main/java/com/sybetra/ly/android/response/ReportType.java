/*
 * Holds one report reason from the server plus a local selected flag, the only field with a
 * setter.
 */
package com.sybetra.ly.android.response;

/**
 * A report reason; select is the user's pick.
 */
public class ReportType {
    private String id;
    private String title;
    /**
     * Starts false; setSelect changes it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

package com.sybetra.ly.android.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tag of a special topic, shown both in the tag grid and as a tab.
 */
public class SpecialTag implements CustomTabEntity {
    public String id;
    public String title;

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * 0 is not a valid resource id, so the tab gets no icon.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

package com.sybetra.ly.android.ui.news.topic;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Tab strip of a special topic's sections; tabs come from setTabData and selection is reported
 * through setOnTabSelectListener.
 */
public class NewTabLayout extends CommonTabLayout {
    /**
     * Adds nothing to CommonTabLayout; the three constructors let it be inflated from XML with or
     * without a style.
     */
    public NewTabLayout(Context context) {
        super(context);
    }

    public NewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

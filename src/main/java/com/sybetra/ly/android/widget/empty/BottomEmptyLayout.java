/*
 * An EmptyLayout that changes only the layout resource it reports.
 */
package com.sybetra.ly.android.widget.empty;

import android.content.Context;
import android.util.AttributeSet;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.widget.EmptyLayout;

public class BottomEmptyLayout extends EmptyLayout {

    public BottomEmptyLayout(Context context) {
        super(context);
    }

    public BottomEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides getLayoutId to report network_bottom_layout; all other behaviour comes from
     * EmptyLayout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.network_bottom_layout;
    }


}

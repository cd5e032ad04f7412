/*
 * Fills DailyHotSpotHeader's two bound fields from a source view and nulls them on unbind,
 * throwing if unbind runs twice.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

/**
 * 今日推荐头部
 */
public class DailyHotSpotHeader_ViewBinding implements Unbinder {
    private DailyHotSpotHeader target;

    @UiThread
    public DailyHotSpotHeader_ViewBinding(DailyHotSpotHeader target) {
        // The header serves as both the target and the view source.
        this(target, target);
    }

    @UiThread
    public DailyHotSpotHeader_ViewBinding(DailyHotSpotHeader target, View source) {
        this.target = target;

        // maskView is declared as a plain View, so it needs no type check, while lyHot must be a
        // RelativeLayout.
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.lyHot = Utils.findRequiredViewAsType(source, R.id.ly_hot, "field 'lyHot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyHotSpotHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maskView = null;
        target.lyHot = null;
    }
}

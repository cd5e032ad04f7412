/*
 * Connects `MineCareActivity`'s tab layout and view pager to their ids and clears them on unbind.
 * Both lookups are required, so a missing or wrongly typed view makes binding fail.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MineCareActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MineCareActivity target;

    @UiThread
    public MineCareActivity_ViewBinding(MineCareActivity target) {
        // The one-argument form searches the activity window's decor view, so it must run after
        // the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCareActivity_ViewBinding(MineCareActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MineCareActivity target = this.target;
        // The target is set to null on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}

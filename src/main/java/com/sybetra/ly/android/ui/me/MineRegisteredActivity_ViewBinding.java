/*
 * Finds the tab bar and view pager in a MineRegisteredActivity's layout and stores them in its
 * fields, checking each against its expected class. unbind clears both fields and then lets the
 * base binding release its own views.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MineRegisteredActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineRegisteredActivity target;

  @UiThread
  public MineRegisteredActivity_ViewBinding(MineRegisteredActivity target) {
    // With no view given, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRegisteredActivity_ViewBinding(MineRegisteredActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class fails here, at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineRegisteredActivity target = this.target;
    // A second unbind throws, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}

/*
 * Binds MineCommentActivity's mTabLayout and mViewPager fields to the views with ids tabLayout and
 * viewPager under a root view, and clears both on unbind. Each lookup throws if the view is
 * missing or of the wrong type.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MineCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineCommentActivity target;

  @UiThread
  public MineCommentActivity_ViewBinding(MineCommentActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommentActivity_ViewBinding(MineCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineCommentActivity target = this.target;
    // Unbinding works once: the target reference is dropped here, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}

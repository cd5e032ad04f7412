/*
 * Connects AreaChannelActivity's slidingTabs, viewPager and emptyLayout fields to the views with
 * the matching ids inside a source view. The source view defaults to the activity's window decor
 * view. unbind sets all three fields back to null and then lets the parent binding clean up its
 * own fields.
 */
package com.sybetra.ly.android.ui.news.area;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class AreaChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AreaChannelActivity target;

  @UiThread
  public AreaChannelActivity_ViewBinding(AreaChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChannelActivity_ViewBinding(AreaChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the view to exist and to have the stated type; the quoted field name
    // identifies which field was being bound.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    AreaChannelActivity target = this.target;
    // A repeated unbind throws an error, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewPager = null;
    target.emptyLayout = null;

    super.unbind();
  }
}

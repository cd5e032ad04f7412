/*
 * Finds CollectListActivity's pager and tab layout by id in the source view and nulls them on
 * unbind. The one-argument constructor uses the window's decor view as the source. A missing id or
 * wrong view type makes the lookup fail.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class CollectListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectListActivity target;

  @UiThread
  public CollectListActivity_ViewBinding(CollectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectListActivity_ViewBinding(CollectListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    CollectListActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabs = null;

    super.unbind();
  }
}

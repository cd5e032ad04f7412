/*
 * Binding for MineMessageActivity. After the base class binds, it finds the view pager and the
 * sliding tab strip by id in the source view. On unbind it nulls both fields before calling the
 * base unbind.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class MineMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineMessageActivity target;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MineMessageActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabs = null;

    super.unbind();
  }
}

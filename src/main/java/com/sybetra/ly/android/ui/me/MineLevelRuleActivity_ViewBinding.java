/*
 * Binding for MineLevelRuleActivity. After the base class binds its own fields, it looks up the
 * tab layout, pager and empty layout by id inside the source view. On unbind it clears them and
 * then hands off to the base unbind.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.google.android.material.tabs.TabLayout;

public class MineLevelRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineLevelRuleActivity target;

  @UiThread
  public MineLevelRuleActivity_ViewBinding(MineLevelRuleActivity target) {
    // With only the activity given, the window's decor view is the lookup root, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLevelRuleActivity_ViewBinding(MineLevelRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    MineLevelRuleActivity target = this.target;
    // A second unbind throws, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEmptyLayout = null;

    super.unbind();
  }
}

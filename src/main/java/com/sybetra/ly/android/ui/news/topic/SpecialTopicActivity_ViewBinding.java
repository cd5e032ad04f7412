/*
 * Binds the special topic screen's empty layout, menu bar and sliding tabs from the given root
 * after the base binding, and clears them on unbind before the base unbind.
 */
package com.sybetra.ly.android.ui.news.topic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.news.detail.SpecialTopicDetailShareActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class SpecialTopicActivity_ViewBinding extends SpecialTopicDetailShareActivity_ViewBinding {
  private SpecialTopicActivity target;

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the id to exist in the root and the view to match the given class.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.lyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", NewTabLayout.class);
  }

  @Override
  public void unbind() {
    SpecialTopicActivity target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.lyMenu = null;
    target.slidingTabs = null;

    super.unbind();
  }
}

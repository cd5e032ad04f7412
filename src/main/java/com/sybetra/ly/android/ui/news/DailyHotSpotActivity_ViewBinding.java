/*
 * Binds DailyHotSpotActivity's empty layout and RecyclerView fields to the views with ids
 * empty_layout and rv, on top of the base activity's bindings, and sets them back to null on
 * unbind. When only the activity is given, the window's decor view is searched. A required lookup
 * fails if its view is missing or has another type.
 */
package com.sybetra.ly.android.ui.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class DailyHotSpotActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DailyHotSpotActivity target;

  @UiThread
  public DailyHotSpotActivity_ViewBinding(DailyHotSpotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyHotSpotActivity_ViewBinding(DailyHotSpotActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyHotSpotActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.rv = null;

    super.unbind();
  }
}

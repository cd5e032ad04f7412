/*
 * Finds HotTodayActivity's swipe refresh layout and recycler view by id and assigns them to its
 * fields. unbind nulls those fields again, and the base binding handles the views it binds itself.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class HotTodayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HotTodayActivity target;

  @UiThread
  public HotTodayActivity_ViewBinding(HotTodayActivity target) {
    // The window's decor view is used as the search root, so the activity's whole view tree is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTodayActivity_ViewBinding(HotTodayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotTodayActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a repeated unbind detectable.
    this.target = null;

    target.swipeLayout = null;
    target.mRecycleView = null;

    super.unbind();
  }
}

/*
 * Connects TopicsActivity's swipeLayout and mRecyclerView fields to the views with ids
 * swipeRefreshLayout and recyclerView, after the base binding has done its own part. unbind clears
 * them again. The one-argument constructor searches the activity's decor view.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class TopicsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicsActivity target;

  @UiThread
  public TopicsActivity_ViewBinding(TopicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicsActivity_ViewBinding(TopicsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicsActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}

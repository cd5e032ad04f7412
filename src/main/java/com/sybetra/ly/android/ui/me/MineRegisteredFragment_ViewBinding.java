/*
 * Finds the recycler view and swipe refresh layout in a MineRegisteredFragment's root view and
 * stores them in its fields, checking each against its expected class. unbind clears both fields
 * and then calls the base unbind.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class MineRegisteredFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineRegisteredFragment target;

  /**
   * Only the two-argument form exists here: a fragment has no window, so its root view must be
   * passed in.
   */
  @UiThread
  public MineRegisteredFragment_ViewBinding(MineRegisteredFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineRegisteredFragment target = this.target;
    // A second unbind throws, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;

    super.unbind();
  }
}

/*
 * Connects GridImageChooseView's mRecyclerView field to the view with id recyclerView under a
 * source view, and clears the field again in unbind, which may run only once per binding.
 */
package com.sybetra.ly.android.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

public class GridImageChooseView_ViewBinding implements Unbinder {
  private GridImageChooseView target;

  @UiThread
  public GridImageChooseView_ViewBinding(GridImageChooseView target) {
    // Searches the target itself, for a custom view whose own children hold recyclerView.
    this(target, target);
  }

  @UiThread
  public GridImageChooseView_ViewBinding(GridImageChooseView target, View source) {
    this.target = target;

    // Throws if no view with that id exists under source, or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridImageChooseView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

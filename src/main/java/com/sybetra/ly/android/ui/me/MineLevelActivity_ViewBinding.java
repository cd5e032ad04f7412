/*
 * Binds MineLevelActivity's mRecyclerView from a root view and clears it on unbind. The
 * one-argument constructor uses the window's decor view as the root; the base activity's fields
 * are bound by the superclass.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class MineLevelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineLevelActivity target;

  @UiThread
  public MineLevelActivity_ViewBinding(MineLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLevelActivity_ViewBinding(MineLevelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineLevelActivity target = this.target;
    // unbind can succeed only once. A second call throws, because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

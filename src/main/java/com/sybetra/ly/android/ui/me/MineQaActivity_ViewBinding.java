/*
 * Binds the list view from a MineQaActivity's layout to its field, and clears it again on unbind.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class MineQaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineQaActivity target;

  @UiThread
  public MineQaActivity_ViewBinding(MineQaActivity target) {
    // With no view given, the window's decor view is the root searched for the recycler view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQaActivity_ViewBinding(MineQaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineQaActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

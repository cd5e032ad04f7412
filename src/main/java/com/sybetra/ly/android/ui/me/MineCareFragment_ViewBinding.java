/*
 * Connects MineCareFragment's mRecyclerView field to the view with id recyclerView under the given
 * root, after the parent binding has done its own work, and clears that field on unbind. Unbinding
 * works once; a second call throws IllegalStateException because the target reference is already
 * gone.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class MineCareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineCareFragment target;

  @UiThread
  public MineCareFragment_ViewBinding(MineCareFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

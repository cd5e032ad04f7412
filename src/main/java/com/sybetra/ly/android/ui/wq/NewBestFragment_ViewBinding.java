/*
 * Finds NewBestFragment's recycler view by id in the given root view and assigns it to the field.
 * unbind nulls the field, and the base binding handles its own views.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class NewBestFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewBestFragment target;

  @UiThread
  public NewBestFragment_ViewBinding(NewBestFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewBestFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    super.unbind();
  }
}

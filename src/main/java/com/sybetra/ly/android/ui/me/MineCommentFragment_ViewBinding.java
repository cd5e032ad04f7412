/*
 * Binds MineCommentFragment's mRecyclerView to the view with id recyclerView under the given root,
 * and clears it again on unbind; the BaseFragment fields are handled by the superclass binding.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class MineCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineCommentFragment target;

  @UiThread
  public MineCommentFragment_ViewBinding(MineCommentFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCommentFragment target = this.target;
    // unbind can succeed only once. The second call throws, because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

/*
 * Binding for MineLevelRuleFragment. After the base class binds, it looks up the recycler view by
 * id in the fragment's root view. On unbind it nulls that field before calling the base unbind,
 * and a second unbind throws IllegalStateException.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class MineLevelRuleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineLevelRuleFragment target;

  @UiThread
  public MineLevelRuleFragment_ViewBinding(MineLevelRuleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineLevelRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

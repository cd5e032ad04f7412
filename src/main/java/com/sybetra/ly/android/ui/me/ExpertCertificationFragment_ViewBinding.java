/*
 * Binds ExpertCertificationFragment's RecyclerView for ButterKnife on top of the base fragment
 * binding, and releases it again on unbind.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class ExpertCertificationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ExpertCertificationFragment target;

  @UiThread
  public ExpertCertificationFragment_ViewBinding(ExpertCertificationFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws with the field name if the layout lacks a recyclerView of this type, so the fragment
    // never works with a null list view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpertCertificationFragment target = this.target;
    // A second unbind is refused; clearing target right after this check is what makes the check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

/*
 * Wires CertificationFragment's three view fields to views found by id in the source layout, and
 * clears them again on unbind. findRequiredViewAsType fails when an id is absent or the view has
 * another type.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class CertificationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CertificationFragment target;

  @UiThread
  public CertificationFragment_ViewBinding(CertificationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    CertificationFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.idCard = null;
    target.emptyLayout = null;

    // The subclass fields are cleared before the base binding's unbind runs.
    super.unbind();
  }
}

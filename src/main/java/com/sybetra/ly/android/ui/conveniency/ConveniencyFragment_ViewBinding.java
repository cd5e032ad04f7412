/*
 * Connects ConveniencyFragment's rv field to the view with id R.id.rv inside the given source
 * view, and clears it on unbind.
 */
package com.sybetra.ly.android.ui.conveniency;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class ConveniencyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConveniencyFragment target;

  @UiThread
  public ConveniencyFragment_ViewBinding(ConveniencyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the source has no RecyclerView with that id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConveniencyFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's RecyclerView reference before the base binding clears its own
    // fields.
    target.rv = null;

    super.unbind();
  }
}

/*
 * Wires the success screen's tv_order view to its click handler on top of the base screen's
 * bindings, and undoes that wiring on unbind.
 */
package com.sybetra.ly.android.ui.hotact;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class HotActApplySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HotActApplySuccessActivity target;

  private View tvOrderView;

  @UiThread
  public HotActApplySuccessActivity_ViewBinding(HotActApplySuccessActivity target) {
    // Binding against the window's decor view searches the whole activity layout for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActApplySuccessActivity_ViewBinding(final HotActApplySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws an error naming the handler if the layout lacks tv_order.
    tvOrderView = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOrderView.setOnClickListener(null);
    tvOrderView = null;

    super.unbind();
  }
}

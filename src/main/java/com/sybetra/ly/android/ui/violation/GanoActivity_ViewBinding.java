/*
 * Binds GanoActivity's code field and pay view from the given root and wires two debounced click
 * targets: the pay view goes to onViewClicked and the scan image goes to scan. The scan image has
 * no field on the activity, so only this binding keeps a reference to it. unbind detaches that
 * view's listener together with the pay view's.
 */
package com.sybetra.ly.android.ui.violation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.ClearEditText;

public class GanoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GanoActivity target;

  private View tvPayView;

  private View scanView;

  /**
   * Roots the lookup at the window's decor view.
   */
  @UiThread
  public GanoActivity_ViewBinding(GanoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GanoActivity_ViewBinding(final GanoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Looked up only for its click method; the activity holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.scan_image, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    GanoActivity target = this.target;
    // unbind can run only once; later calls throw because target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCode = null;
    target.tvPay = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    super.unbind();
  }
}

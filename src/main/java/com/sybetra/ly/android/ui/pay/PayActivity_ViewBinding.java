/*
 * Fills PayActivity's three TextView fields from the layout and sends clicks on all three to a
 * single onViewClicked, which receives the view and can tell them apart by id. The parent binding
 * runs first. unbind clears this class's fields and listeners before calling the parent's unbind,
 * and a second call throws.
 */
package com.sybetra.ly.android.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the pay-method choices and the pay button shared by every pay screen.
 */
public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  private View tvZfbView;
  private View tvWxView;
  private View tvPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Without an explicit root the window's decor view is searched, so every id must be present in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view is looked up once and used both for the field cast and for the click listener.
    tvZfbView = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onViewClicked'");
    target.tvZfb = Utils.castView(tvZfbView, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    tvWxView = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(tvWxView, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvPayView = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(tvPayView, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // A single listener instance serves all three views, since onViewClicked gets the clicked view
    // and sorts by its id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    tvZfbView.setOnClickListener(listener);
    tvWxView.setOnClickListener(listener);
    tvPayView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled; the null field is what makes a repeated unbind throw.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZfb = null;
    target.tvWx = null;
    target.tvPay = null;

    // Listeners are removed through the kept views, because the target's fields were already
    // nulled above.
    tvZfbView.setOnClickListener(null);
    tvZfbView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    super.unbind();
  }
}

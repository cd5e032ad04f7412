/*
 * Binds the views of ViolationHomeActivity from the given root and sends clicks on four views to
 * its single onViewClicked method. Each listener passes the clicked view so the activity can
 * switch on its id. Views that have both a field and a click handler are found once, cast, stored
 * on the activity and also kept here. The title action view has only a handler, so only this
 * binding keeps it. unbind clears every activity field and detaches all four listeners before
 * calling the superclass, and throws if called again.
 */
package com.sybetra.ly.android.ui.violation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.stx.xhb.xbanner.XBanner;

public class ViolationHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ViolationHomeActivity target;

  private View tvSearchView;

  private View lyPayView;

  private View tvAddCarView;

  private View tvActionView;

  /**
   * Roots the lookup at the window's decor view, so the layout must already be set.
   */
  @UiThread
  public ViolationHomeActivity_ViewBinding(ViolationHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationHomeActivity_ViewBinding(final ViolationHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field or method in its message, if the id is missing
    // from the layout.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener keeps a quick second tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_pay, "field 'lyPay' and method 'onViewClicked'");
    target.lyPay = Utils.castView(view, R.id.ly_pay, "field 'lyPay'", LinearLayout.class);
    lyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyAdd = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // Only a click target here; the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViolationHomeActivity target = this.target;
    // The target is cleared next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbanner = null;
    target.tvSearch = null;
    target.tvName = null;
    target.tvTips = null;
    target.lyPay = null;
    target.tvAddCar = null;
    target.lyAdd = null;
    target.emptyLayout = null;

    // The listener views are held by this binding, so they can still be detached after the
    // activity fields are cleared.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    lyPayView.setOnClickListener(null);
    lyPayView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;

    super.unbind();
  }
}

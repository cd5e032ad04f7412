/*
 * Fills the sign-up form's six fields and connects the submit button to onViewClicked through a
 * debouncing click listener. unbind drops them all again and then passes on to the base binding.
 * Both happen in a set order with the base class.
 */
package com.sybetra.ly.android.ui.hotact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class HotActApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HotActApplyActivity target;

  private View tvOkView;

  @UiThread
  public HotActApplyActivity_ViewBinding(HotActApplyActivity target) {
    // With no source view, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActApplyActivity_ViewBinding(final HotActApplyActivity target, View source) {
    // The base binding runs first, so the views it binds are ready before these fields are set.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has another type, so a bad
    // layout fails here, not later on use.
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCard = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'edCard'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    // The debouncing listener drops quick repeat taps, so the form is not sent twice from one
    // double tap.
    tvOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can be cleared after the field is nulled to mark the
    // binding as done.
    HotActApplyActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailTitle = null;
    target.tvPrice = null;
    target.edName = null;
    target.edPhone = null;
    target.edCard = null;
    target.edRemark = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}

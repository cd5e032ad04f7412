/*
 * Connects ApplyExpertActivity's annotated fields to views found by id under a root view and
 * routes taps on the sure button to target.sure(). unbind undoes each of these links.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.LimitEditText;

public class ApplyExpertActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyExpertActivity target;

  /**
   * Keeps the sure button separately so unbind can remove the click listener set on it.
   */
  private View view2131231611;

  @UiThread
  public ApplyExpertActivity_ViewBinding(ApplyExpertActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyExpertActivity_ViewBinding(final ApplyExpertActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has another type, so the layout
    // must contain all of these views.
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'nameEd'", EditText.class);
    target.phoneEv = Utils.findRequiredViewAsType(source, R.id.phone_ev, "field 'phoneEv'", EditText.class);
    target.domain = Utils.findRequiredViewAsType(source, R.id.domain, "field 'domain'", LimitEditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'button' and method 'sure'");
    target.button = Utils.castView(view, R.id.sure, "field 'button'", Button.class);
    view2131231611 = view;
    // DebouncingOnClickListener limits rapid repeated taps, so a quick double tap does not
    // normally call sure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyExpertActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEd = null;
    target.phoneEv = null;
    target.domain = null;
    target.content = null;
    target.button = null;

    view2131231611.setOnClickListener(null);
    view2131231611 = null;

    super.unbind();
  }
}

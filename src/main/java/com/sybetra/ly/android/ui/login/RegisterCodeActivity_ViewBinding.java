/*
 * Connects RegisterCodeActivity's annotated fields to views found under a source view, and routes
 * clicks on five of them to its single onViewClicked dispatcher. The constructor fills the
 * activity fields and keeps its own reference to each clickable view. unbind later uses those
 * references to detach the listeners. Binding must come before the activity touches its views, and
 * unbind may run only once.
 */
package com.sybetra.ly.android.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class RegisterCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterCodeActivity target;

  private View ivPhoneClearView;
  private View ivCodeClearView;
  private View tvSendCodeView;
  private View tvRegisterView;
  private View ivCheckView;

  @UiThread
  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCodeActivity_ViewBinding(final RegisterCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail with a message naming the field if the id is missing from the layout
    // or has the wrong view type.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onViewClicked'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    // Kept so unbind can remove this view's listener later.
    ivPhoneClearView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, then
    // forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code_clear, "field 'ivCodeClear' and method 'onViewClicked'");
    target.ivCodeClear = Utils.castView(view, R.id.iv_code_clear, "field 'ivCodeClear'", ImageView.class);
    ivCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFw gets no listener here; its clickable text is handled by spans set in initTips.
    target.tvFw = Utils.findRequiredViewAsType(source, R.id.tv_fw, "field 'tvFw'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. It then nulls every
   * activity field and removes each click listener, so the views no longer call back into the
   * activity, and finally lets the base class release its own bindings.
   */
  @Override
  public void unbind() {
    RegisterCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.ivPhoneClear = null;
    target.edCode = null;
    target.ivCodeClear = null;
    target.tvSendCode = null;
    target.tvRegister = null;
    target.ivCheck = null;
    target.tvFw = null;

    ivPhoneClearView.setOnClickListener(null);
    ivPhoneClearView = null;
    ivCodeClearView.setOnClickListener(null);
    ivCodeClearView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;

    super.unbind();
  }
}

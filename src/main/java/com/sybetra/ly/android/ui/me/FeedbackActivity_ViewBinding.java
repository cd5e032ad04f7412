/*
 * Binds FeedbackActivity's content box, phone box and submit button for ButterKnife on top of the
 * base activity binding, and sets all three to null again on unbind.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The activity's decor view is the search root when no source view is passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws with the field name if the id is missing or has another view type, so
    // initViews can use all three fields without null checks.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mPhone'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Refuses a second unbind; target is cleared straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mPhone = null;
    target.mSubmitBtn = null;

    super.unbind();
  }
}

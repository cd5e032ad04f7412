/*
 * ButterKnife binding that assigns SignatureActivity's EditText from the source root and sets it
 * back to null on unbind, before the base class clears its own bindings.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class SignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignatureActivity target;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Without an explicit root, the view is looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEd = Utils.findRequiredViewAsType(source, R.id.ed, "field 'mEd'", EditText.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // A repeated unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEd = null;

    super.unbind();
  }
}

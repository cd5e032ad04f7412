/*
 * Looks up the screen's WebView and progress bar in its layout and stores them in ADWebActivity's
 * fields, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view. A view that is missing or has the wrong type makes findRequiredViewAsType fail while
 * binding.
 */
package com.sybetra.ly.android.ui.web;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class ADWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ADWebActivity target;

  @UiThread
  public ADWebActivity_ViewBinding(ADWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADWebActivity_ViewBinding(ADWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ADWebActivity target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.progressBar = null;

    super.unbind();
  }
}

/*
 * Binds the root, content container and splash views of LaunchActivity into its fields and clears
 * them again in unbind.
 */
package com.sybetra.ly.android.ui.launcher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class LaunchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rlSplash'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // Calling unbind twice throws; fields are nulled before the base class unbinds its own part.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.flContent = null;
    target.rlSplash = null;

    super.unbind();
  }
}

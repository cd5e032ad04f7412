/*
 * Connects the guide's start button to GuideActivity.onViewClicked through a debouncing click
 * listener, and undoes this in unbind.
 */
package com.sybetra.ly.android.ui.guide;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  private View tvStartView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no source view, the window's decor view is searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming onViewClicked if the layout has no tv_start view.
    View view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;

    super.unbind();
  }
}

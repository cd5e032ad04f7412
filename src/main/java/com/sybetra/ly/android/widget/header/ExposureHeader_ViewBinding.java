/*
 * Looks up the tv_exposure view in a source view, stores it as the ExposureHeader's tvExposure
 * field, and sends debounced clicks on it to the header's onViewClicked; unbind clears the field,
 * the listener and this object's own references.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

public class ExposureHeader_ViewBinding implements Unbinder {
  private ExposureHeader target;

  private View tvExposureView;

  @UiThread
  public ExposureHeader_ViewBinding(ExposureHeader target) {
    this(target, target);
  }

  @UiThread
  public ExposureHeader_ViewBinding(final ExposureHeader target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_exposure, "field 'tvExposure' and method 'onViewClicked'");
    target.tvExposure = Utils.castView(view, R.id.tv_exposure, "field 'tvExposure'", TextView.class);
    // Kept here so unbind can still detach the click listener after the header's field has been
    // cleared.
    tvExposureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExposureHeader target = this.target;
    // target is set to null just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExposure = null;

    tvExposureView.setOnClickListener(null);
    tvExposureView = null;
  }
}

/*
 * Binds DriverLcenseActivity's annotated fields to views found under the given root, and sends
 * clicks on the save view to onViewClicked through a debouncing listener. unbind reverses this: it
 * clears the fields, detaches the listener and then lets the superclass unbind. Because the target
 * is set to null on the first unbind, a second call throws.
 */
package com.sybetra.ly.android.ui.violation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.ClearEditText;

public class DriverLcenseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DriverLcenseActivity target;

  private View tvSaveView;

  /**
   * Roots the lookup at the window's decor view, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public DriverLcenseActivity_ViewBinding(DriverLcenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLcenseActivity_ViewBinding(final DriverLcenseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edJsz = Utils.findRequiredViewAsType(source, R.id.ed_jsz, "field 'edJsz'", ClearEditText.class);
    target.edDaz = Utils.findRequiredViewAsType(source, R.id.ed_daz, "field 'edDaz'", ClearEditText.class);
    View view;
    // The save view is also kept in tvSaveView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverLcenseActivity target = this.target;
    // The target is cleared just below, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edJsz = null;
    target.edDaz = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}

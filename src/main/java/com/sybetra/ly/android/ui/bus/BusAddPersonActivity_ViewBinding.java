/*
 * Connects BusAddPersonActivity to its layout. The constructor finds the three input fields and
 * the confirm button in the given root view, assigns them to the activity's fields, and routes
 * button clicks to onViewClicked; unbind reverses all of it. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.sybetra.ly.android.ui.bus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.ClearEditText;

public class BusAddPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusAddPersonActivity target;

  private View tvSureView;

  @UiThread
  public BusAddPersonActivity_ViewBinding(BusAddPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusAddPersonActivity_ViewBinding(final BusAddPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    // These required lookups throw when no view has the id or the view has another type, so a
    // layout change fails here rather than as a later null field.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", ClearEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCard = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'edCard'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits repeated
    // calls to onViewClicked from a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BusAddPersonActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.edCard = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}

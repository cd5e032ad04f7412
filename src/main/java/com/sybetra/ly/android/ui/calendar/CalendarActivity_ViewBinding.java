/*
 * Connects CalendarActivity's rv field to the view with id R.id.rv, and clears that reference
 * again on unbind.
 */
package com.sybetra.ly.android.ui.calendar;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class CalendarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no RecyclerView with that id exists in the source.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Clears this class's own field first, then lets the base binding release its own fields.
    super.unbind();
  }
}

/*
 * Binds the list and swipe layout of SpecialColumnActivity from a view tree and clears them again
 * on unbind, passing to the base binding in both directions.
 */
package com.sybetra.ly.android.ui.news.column;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class SpecialColumnActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpecialColumnActivity target;

  @UiThread
  public SpecialColumnActivity_ViewBinding(SpecialColumnActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialColumnActivity_ViewBinding(SpecialColumnActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialColumnActivity target = this.target;
    // The first unbind clears target, so a second unbind fails at once instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}

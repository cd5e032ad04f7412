/*
 * Connects QaActivity's RecyclerView and SwipeRefreshLayout fields to the views with those ids,
 * and clears them again on unbind. The one-argument constructor searches from the window's decor
 * view.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class QaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QaActivity target;

  @UiThread
  public QaActivity_ViewBinding(QaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaActivity_ViewBinding(QaActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if no view has the id or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QaActivity target = this.target;
    // A second unbind throws instead of clearing twice. The fields are nulled before the base
    // class clears its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;

    super.unbind();
  }
}

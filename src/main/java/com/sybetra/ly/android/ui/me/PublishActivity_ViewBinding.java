/*
 * ButterKnife binding for PublishActivity. It finds the required views under the source root,
 * assigns them to the activity's fields, and sends the del and select_all clicks through
 * debouncing listeners to delContent and selectAll. unbind undoes all of this once and then lets
 * the base class clear its own bindings.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class PublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View delView;
  private View selectAllView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'mEditLayout'", RelativeLayout.class);
    View view;
    // One lookup serves both the mDelTv field and the delContent click, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.del, "field 'mDelTv' and method 'delContent'");
    target.mDelTv = Utils.castView(view, R.id.del, "field 'mDelTv'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delContent();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all, "method 'selectAll'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditLayout = null;
    target.mDelTv = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    delView.setOnClickListener(null);
    delView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;

    super.unbind();
  }
}

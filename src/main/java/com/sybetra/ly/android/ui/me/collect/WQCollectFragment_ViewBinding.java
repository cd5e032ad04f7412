/*
 * Binds WQCollectFragment's rv and swipeLayout fields to their views by id after the base class
 * binding, and clears them in unbind. Utils.findRequiredViewAsType throws when a view is missing
 * or has another type.
 */
package com.sybetra.ly.android.ui.me.collect;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class WQCollectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WQCollectFragment target;

  @UiThread
  public WQCollectFragment_ViewBinding(WQCollectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WQCollectFragment target = this.target;
    // unbind works once: target is nulled next, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}

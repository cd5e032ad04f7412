/*
 * Binds views for TopicSearchFragment. The constructor runs the base binding, then looks up the
 * recyclerView id in source and assigns it to mRecyclerView. unbind clears that field and the
 * stored target, throws if the bindings are already cleared, and then delegates to the base
 * unbind.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class TopicSearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TopicSearchFragment target;

  @UiThread
  public TopicSearchFragment_ViewBinding(TopicSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

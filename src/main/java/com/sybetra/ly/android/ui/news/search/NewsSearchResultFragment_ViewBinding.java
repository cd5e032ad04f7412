/*
 * Binds the fragment's recyclerView field to the view with id recyclerView inside the given root
 * after the base binding runs, and clears that field on unbind before the base unbind.
 */
package com.sybetra.ly.android.ui.news.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class NewsSearchResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsSearchResultFragment target;

  @UiThread
  public NewsSearchResultFragment_ViewBinding(NewsSearchResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsSearchResultFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

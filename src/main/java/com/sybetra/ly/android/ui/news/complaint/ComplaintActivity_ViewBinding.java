/*
 * Binds the list, commit button and empty layout of ComplaintActivity and routes commit-button
 * clicks to onViewClicked through a debouncing listener. unbind clears the fields and the click
 * listener before releasing the base binding.
 */
package com.sybetra.ly.android.ui.news.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class ComplaintActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ComplaintActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View tvCommitView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores repeat clicks that arrive together, so a quick double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // The first unbind clears target, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvCommit = null;
    target.emptyLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    super.unbind();
  }
}

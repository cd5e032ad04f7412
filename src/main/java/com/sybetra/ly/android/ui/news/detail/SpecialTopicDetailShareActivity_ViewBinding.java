/*
 * Wires the three share-related views of SpecialTopicDetailShareActivity to its onViewClicked
 * after the parent binding has done its part. Each view gets its own debouncing listener that
 * passes the clicked view on, so onViewClicked can switch on its id. unbind removes the listeners
 * and clears the references, then lets the parent unbind.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

/**
 * Routes the title action, share and WeChat buttons to onViewClicked.
 */
public class SpecialTopicDetailShareActivity_ViewBinding extends NewsCommentActivity_ViewBinding {
  private SpecialTopicDetailShareActivity target;

  private View tvActionView;
  private View ivShareView;
  private View ivWeixinView;

  @UiThread
  public SpecialTopicDetailShareActivity_ViewBinding(final SpecialTopicDetailShareActivity target, View source) {
    super(target, source);

    this.target = target;

    tvActionView = bindClick(target, source, R.id.tv_action);
    ivShareView = bindClick(target, source, R.id.iv_share);
    ivWeixinView = bindClick(target, source, R.id.iv_weixin);
  }

  /**
   * Finds a required view by id and attaches the listener; the view is returned so unbind can
   * detach it later.
   */
  private static View bindClick(final SpecialTopicDetailShareActivity target, View source, int id) {
    View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    // A second unbind fails at once instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvActionView.setOnClickListener(null);
    tvActionView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;

    super.unbind();
  }
}

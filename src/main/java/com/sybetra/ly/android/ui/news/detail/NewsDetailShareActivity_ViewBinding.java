/*
 * Connects the action button, share icon and WeChat icon of NewsDetailShareActivity to its
 * onViewClicked handler after the parent binding runs. Each view must exist and gets a
 * DebouncingOnClickListener that forwards the tapped view, so onViewClicked can switch on its id.
 * The views are kept in fields so that unbind can detach their listeners. unbind throws if called
 * twice; otherwise it clears the target, removes the three listeners and then unbinds the parent.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

public class NewsDetailShareActivity_ViewBinding extends NewsCommentActivity_ViewBinding {
  private NewsDetailShareActivity target;

  private View tvActionView;
  private View ivShareView;
  private View ivWeixinView;

  @UiThread
  public NewsDetailShareActivity_ViewBinding(NewsDetailShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailShareActivity_ViewBinding(final NewsDetailShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the handler method, so a missing view fails with an error that points
    // to it.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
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

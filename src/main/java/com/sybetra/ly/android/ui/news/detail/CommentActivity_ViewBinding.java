/*
 * Binds the seven views CommentActivity uses by looking each one up in the source view. ivEmjo and
 * tvSend also get debouncing click listeners that pass the view on to onViewClicked. The
 * one-argument constructor binds against the window's decor view. unbind drops the target first,
 * so a second call throws, then nulls every field, detaches both listeners and calls the base
 * unbind.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.widget.EaseEmojiconMenu;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  /**
   * Only the two clickable views are kept, so their listeners can be removed in unbind.
   */
  private View ivEmjoView;

  private View tvSendView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // vEmpty is declared as a plain View, so no cast is needed.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    // Views without a click handler are found and cast in one step.
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    // Clickable views are found first and cast separately, so the untyped reference can carry the
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_emjo, "field 'ivEmjo' and method 'onViewClicked'");
    target.ivEmjo = Utils.castView(view, R.id.iv_emjo, "field 'ivEmjo'", ImageView.class);
    ivEmjoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panel'", KPSwitchFSPanelLinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", EaseEmojiconMenu.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.edComment = null;
    target.ivEmjo = null;
    target.panel = null;
    target.root = null;
    target.tvSend = null;
    target.menu = null;

    ivEmjoView.setOnClickListener(null);
    ivEmjoView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    super.unbind();
  }
}

/*
 * Connects NoticeMessageFragment's annotated fields and click methods to the views under a root
 * view, and later undoes that connection. The constructor fills each field by id and wires the
 * like_rl and comment_rl clicks to turnToLike and turnToComment. unbind clears the fields and
 * listeners, and it can run only once for each binding object.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;
import com.sybetra.ly.android.widget.BadgeView;
import com.sybetra.ly.android.widget.EmptyLayout;

public class NoticeMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NoticeMessageFragment target;

  /**
   * Kept so unbind can remove the listener set on the like_rl view; view7f0800c0 plays the same
   * role for comment_rl.
   */
  private View view7f0801ed;
  private View view7f0800c0;

  @UiThread
  public NoticeMessageFragment_ViewBinding(final NoticeMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup requires a view with this id and type; the quoted text names the field in the
    // error raised when the lookup fails.
    target.likeTime = Utils.findRequiredViewAsType(source, R.id.like_time, "field 'likeTime'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", BadgeView.class);
    target.likeContent = Utils.findRequiredViewAsType(source, R.id.like_content, "field 'likeContent'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", BadgeView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.like_rl, "method 'turnToLike'");
    view7f0801ed = view;
    // A debouncing listener drops a burst of repeated clicks, so a quick double tap runs
    // turnToLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_rl, "method 'turnToComment'");
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToComment();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeMessageFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the views after unbinding.
    target.likeTime = null;
    target.likeNum = null;
    target.likeContent = null;
    target.commentCount = null;
    target.rlComment = null;
    target.commentTime = null;
    target.commentContent = null;
    target.rlLike = null;
    target.emptyView = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}

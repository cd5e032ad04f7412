/*
 * Binds the header's fields to their child views and later clears them. ButterKnife finds this
 * class for a TopicCommentDetailHeaderView target and runs its constructor. The constructor looks
 * up each id under the source view and casts it to the field type. unbind nulls every field and
 * can only succeed once.
 */
package com.sybetra.ly.android.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

import moe.codeest.enviews.ENPlayView;

public class TopicCommentDetailHeaderView_ViewBinding implements Unbinder {
  private TopicCommentDetailHeaderView target;

  @UiThread
  public TopicCommentDetailHeaderView_ViewBinding(TopicCommentDetailHeaderView target) {
    // The target also serves as the source, so all ids are looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public TopicCommentDetailHeaderView_ViewBinding(TopicCommentDetailHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or has the
    // wrong type, so the layout must contain every id listed here.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.careText = Utils.findRequiredViewAsType(source, R.id.care_text, "field 'careText'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.oneImage = Utils.findRequiredViewAsType(source, R.id.one_image, "field 'oneImage'", ImageView.class);
    target.gridWrapLayout = Utils.findRequiredViewAsType(source, R.id.gridWrapLayout, "field 'gridWrapLayout'", GridWrapLayout.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    target.likesLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likesLayout'", LinearLayout.class);
    target.weixinShare = Utils.findRequiredViewAsType(source, R.id.weixin_share, "field 'weixinShare'", ImageView.class);
    target.friendShare = Utils.findRequiredViewAsType(source, R.id.friend_share, "field 'friendShare'", ImageView.class);
    target.weiboShare = Utils.findRequiredViewAsType(source, R.id.weibo_share, "field 'weiboShare'", ImageView.class);
    target.startView = Utils.findRequiredViewAsType(source, R.id.start, "field 'startView'", ENPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentDetailHeaderView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds on to the view.
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.careText = null;
    target.time = null;
    target.content = null;
    target.oneImage = null;
    target.gridWrapLayout = null;
    target.likes = null;
    target.likesLayout = null;
    target.weixinShare = null;
    target.friendShare = null;
    target.weiboShare = null;
    target.startView = null;
  }
}

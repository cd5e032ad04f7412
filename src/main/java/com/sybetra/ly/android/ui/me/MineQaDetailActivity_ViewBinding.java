/*
 * Finds the ask, reply and title layouts in a MineQaDetailActivity's root view and stores them in
 * its fields; unbind clears all three. They are fetched as plain View objects, since the activity
 * only looks up children inside them.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class MineQaDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineQaDetailActivity target;

  @UiThread
  public MineQaDetailActivity_ViewBinding(MineQaDetailActivity target) {
    // With no view given, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQaDetailActivity_ViewBinding(MineQaDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id here fails at bind time, before initViews reads the field.
    target.mAskLayout = Utils.findRequiredView(source, R.id.ask_layout, "field 'mAskLayout'");
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
  }

  @Override
  public void unbind() {
    MineQaDetailActivity target = this.target;
    // A second unbind throws, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAskLayout = null;
    target.mReplyLayout = null;
    target.mTitleLayout = null;

    super.unbind();
  }
}

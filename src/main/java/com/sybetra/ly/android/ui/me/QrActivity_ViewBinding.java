/*
 * ButterKnife binding for QrActivity. It assigns the root layout, QR image and invitation text
 * views from the source root, and clears them again on unbind before the base class does its own
 * cleanup.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class QrActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QrActivity target;

  @UiThread
  public QrActivity_ViewBinding(QrActivity target) {
    // Without an explicit root, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrActivity_ViewBinding(QrActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ConstraintLayout.class);
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qrImageView'", ImageView.class);
    target.mInvitationTv = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'mInvitationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QrActivity target = this.target;
    // Unbinding twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.qrImageView = null;
    target.mInvitationTv = null;

    super.unbind();
  }
}

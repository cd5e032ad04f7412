package com.sybetra.ly.android.ui.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

/**
 * Binds VideoPreviewActivity's player and cover views and routes the close icon to its
 * onViewClicked(), which takes no view because only one view is clickable. The parent binding runs
 * first. unbind clears the fields and the listener before calling the parent's unbind, and a
 * second call throws.
 */
public class VideoPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPreviewActivity target;

  private View ivCloseView;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // With no root passed, the window's decor view is searched for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The close icon has no field, only a listener, so its view is kept here for unbind to detach.
    ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be cleared after this.target is set to null.
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivCover = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    super.unbind();
  }
}

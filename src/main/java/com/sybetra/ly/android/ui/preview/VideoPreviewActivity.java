/*
 * Opens a full-screen player for one video URL and shows a cover image from launch. show packs
 * both URLs into the Intent, initExtra reads them back, and initViews loads the cover and hands
 * the URL to the VideoView. When the player reports it is prepared, the cover is hidden and
 * playback starts. Playback pauses with the activity and stops when it is destroyed, and the close
 * icon only finishes.
 */
package com.sybetra.ly.android.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.ui.base.BaseActivity;

/**
 * Plays one video full screen. The cover image stays on top until playback starts.
 */
public class VideoPreviewActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    private String videoUrl;
    private String coverUrl;

    /**
     * Both URLs travel as Intent extras under fixed keys that initExtra reads back.
     */
    public static void show(Context context, String videoUrl, String coverUrl) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("coverUrl", coverUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initExtra() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        coverUrl = getIntent().getStringExtra("coverUrl");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The same drawable is passed for both fallback slots, so the cover area is filled even
        // when coverUrl cannot be loaded.
        GlideUtil.loadImageCenterCrop(this, coverUrl, ivCover, R.drawable.holder_video_image, R.drawable.holder_video_image);
        // Set before setVideoURI so it is in place when preparation completes.
        videoView.setOnPreparedListener(mp -> {
            ivCover.setVisibility(View.GONE);
            videoView.start();
        });
        // Uri.parse throws on null, so callers of show must pass a video URL.
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // There is no matching resume, so after returning the user sees a paused video until
        // playback is started again.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}

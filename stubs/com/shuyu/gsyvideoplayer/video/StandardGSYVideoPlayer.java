// Stand-in for the standard video player view: shows the cover view it is given and records play/stop; no video is decoded.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected final FrameLayout mThumbImageViewLayout;
    protected final ImageView mStartButton;
    protected final TextView mTitleTextView;
    protected final ImageView mBackButton;
    protected final ImageView mFullscreenButton;

    protected String mUrl;
    protected String mTitle;
    protected String mPlayTag;
    protected int mPlayPosition;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mPlaying;
    private StandardGSYVideoPlayer mFullPlayer;
    private StandardGSYVideoPlayer mSmallPlayer;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> {
            if (mPlaying) onStopped();
            else startPlayLogic();
        });
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) quitWindowFullscreen();
        });
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = (int) (48 * getResources().getDisplayMetrics().density);
        addView(mTitleTextView, titleParams);

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setUp(String url, String title, String playTag, int playPosition, GSYSampleCallBack callBack) {
        mUrl = url;
        mTitle = title;
        mPlayTag = playTag;
        mPlayPosition = playPosition;
        mVideoAllCallBack = callBack;
        mTitleTextView.setText(title);
    }

    /** Puts the cover view in the player, replacing the previous one. */
    public void setThumbImageView(View view) {
        // The cover stays visible while the player is marked as playing, whereas the library hides
        // it once playback starts.
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** The full-screen copy while one is shown, otherwise this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * Nothing is loaded and onPrepared is never called; the call only marks the player as playing,
     * whereas the library starts loading the url and calls onPrepared when it can play.
     */
    public void startPlayLogic() {
        GSYVideoManager.instance().onPlay(this);
        mPlaying = true;
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void onStopped() {
        GSYVideoManager.instance().onStop(this);
        mPlaying = false;
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Shows a full-screen copy of this player over the activity content. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored, whereas the library hides the action bar and status
        // bar while full screen when they are true.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.setUp(mUrl, mTitle, mPlayTag, mPlayPosition, mVideoAllCallBack);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = this;
        if (mPlaying) {
            onStopped();
            full.startPlayLogic();
        }
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        GSYVideoManager.instance().setFullPlayer(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /** Removes this full-screen copy and hands playback back to the small player. */
    public void quitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) return;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        GSYVideoManager.instance().setFullPlayer(null);
        boolean wasPlaying = mPlaying;
        if (mPlaying) onStopped();
        if (mSmallPlayer != null) {
            mSmallPlayer.mFullPlayer = null;
            if (wasPlaying) mSmallPlayer.startPlayLogic();
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }
}

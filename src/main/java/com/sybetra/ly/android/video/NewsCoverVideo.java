package com.sybetra.ly.android.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * List video player that shows a cover image until it plays.
 */
public class NewsCoverVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public NewsCoverVideo(Context context) {
        super(context);
        init(context);
    }

    public NewsCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The player shows this view as its thumbnail, and loadCoverImage draws into the same
        // view, so init must run before any load.
        setThumbImageView(coverImage);
    }

    /** Loads the cover; res shows while loading and when the url fails. */
    public void loadCoverImage(String url, int res) {
        // The application context ties the request to the app rather than to this view's activity.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .placeholder(res)
                .error(res)
                .centerCrop()
                .into(coverImage);
    }
}

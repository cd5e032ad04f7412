/*
 * Decides which list video plays while a RecyclerView scrolls. onScrollStateChanged calls
 * playVideo once scrolling stops, and playVideo starts the first player wholly inside the band.
 * onScroll stops the player GSYVideoManager reports as playing once it leaves that band. Both
 * compare screen coordinates from topAndBottom with the fixed rangeTop and rangeBottom.
 */
package com.sybetra.ly.android.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Auto-play in a scrolling list: when scrolling stops, the first player (the view with id playId)
 * lying wholly between rangeTop and rangeBottom on screen starts; a playing list video that leaves
 * that range stops.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        StandardGSYVideoPlayer playing = GSYVideoManager.instance().getPlayingPlayer();
        // Fullscreen players and players with another view id are left alone, so a fullscreen
        // video keeps playing while the list scrolls behind it.
        if (playing != null && !playing.isIfCurrentIsFullscreen() && playing.getId() == playId) {
            int[] top = topAndBottom(playing);
            // Stops only when the player is detached or wholly outside the band: with a band of
            // 200 to 1600, a player spanning 100 to 250 keeps playing, but one spanning 50 to 200
            // stops.
            if (!playing.isAttachedToWindow() || top[1] <= rangeTop || top[0] >= rangeBottom) {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    public void playVideo(RecyclerView view) {
        if (view == null) {
            return;
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            View player = view.getChildAt(i).findViewById(playId);
            if (player instanceof StandardGSYVideoPlayer) {
                int[] bounds = topAndBottom(player);
                // Needs the whole player inside the band, so a half-visible player is never
                // started, though onScroll lets an already playing one go on.
                if (bounds[0] >= rangeTop && bounds[1] <= rangeBottom) {
                    StandardGSYVideoPlayer video = (StandardGSYVideoPlayer) player;
                    if (!video.isPlaying()) {
                        video.startPlayLogic();
                    }
                    // Returns at the first child in child order that fits, even when it is already
                    // playing, so at most one player is started per call.
                    return;
                }
            }
        }
    }

    private static int[] topAndBottom(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 1 of getLocationOnScreen is the y coordinate; the result is {top, bottom} in
        // screen pixels.
        return new int[]{location[1], location[1] + view.getHeight()};
    }
}

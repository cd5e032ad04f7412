// Stand-in for the video player's manager: tracks the playing player, the full-screen player and the mute flag.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private boolean needMute;
    private StandardGSYVideoPlayer playing;
    private StandardGSYVideoPlayer fullPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public StandardGSYVideoPlayer getPlayingPlayer() {
        return playing;
    }

    /** Called by a player that starts; any other playing player is stopped first. */
    public void onPlay(StandardGSYVideoPlayer player) {
        if (playing != null && playing != player) playing.onStopped();
        playing = player;
    }

    public void onStop(StandardGSYVideoPlayer player) {
        if (playing == player) playing = null;
    }

    public void setFullPlayer(StandardGSYVideoPlayer player) {
        fullPlayer = player;
    }

    public static void releaseAllVideos() {
        // This only resets the player's play state, while the real manager also releases the
        // underlying media player.
        if (INSTANCE.playing != null) INSTANCE.playing.onStopped();
    }

    /** Leaves full screen if a player of this context is shown full screen; returns whether it did. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = INSTANCE.fullPlayer;
        if (full == null || full.getContext() != context) return false;
        full.quitWindowFullscreen();
        return true;
    }
}

// Stand-in for the share SDK's ShareAction: nothing is sent; share() records the share and reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * share() calls onStart and then onResult right away, and nothing here calls onError or onCancel,
 * which the SDK uses for failed or cancelled shares; the static lastShare exists only in this
 * stub.
 */
public class ShareAction {
    /** The last ShareAction whose share() ran. */
    public static ShareAction lastShare;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private String text;
    private UMShareListener listener;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private AlertDialog dialog;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastShare = this;
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            board.add(media.toSnsPlatform());
        }
        return this;
    }

    /**
     * This stub ignores icon and grayIcon; the SDK shows them on the custom button of its share
     * board.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        board.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /** Shows the share board as a list dialog; a pick goes to the share-board listener. */
    public void open() {
        String[] words = new String[board.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = board.get(i).mShowWord;
        }
        dialog = new AlertDialog.Builder(activity).setItems(words, (d, which) -> {
            SnsPlatform picked = board.get(which);
            if (boardListener != null) boardListener.onclick(picked, picked.mPlatform);
        }).show();
    }

    public void close() {
        if (dialog != null) dialog.dismiss();
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getWeb() {
        return web;
    }

    public UMImage getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}

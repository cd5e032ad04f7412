/*
 * Supplies the image watcher with a loading indicator: initialView builds one ProgressBar, and
 * start and stop show and hide the view they are given while a picture loads.
 */
package com.sybetra.ly.android.ui.wq.ShowImageUtils;

import android.content.Context;
import android.ly.fcn.com.imagewatcher.ImageWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A centred spinner shown on an image page while its picture loads.
 */
public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {
    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so nothing shows until start is called.
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}

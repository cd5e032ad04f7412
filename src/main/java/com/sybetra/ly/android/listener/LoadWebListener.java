package com.sybetra.ly.android.listener;

/**
 * Told when a web view has finished loading its page.
 */
public interface LoadWebListener {
    /**
     * It has no arguments, so the listener is not told which page loaded.
     */
    void onLoadFinished();
}

package com.sybetra.ly.android.event;

/**
 * Asks the news home to refresh the channel on screen.
 */
public class NewsListRefreshEvent {
}

package com.sybetra.ly.android.model.wq;

/**
 * Empty class with no fields, so it holds no data from any response.
 */
public class TopicTags {
}

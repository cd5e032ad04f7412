package com.sybetra.ly.android.consts;

/**
 * Key prefixes of the JSON cache files.
 */
public class CacheKey {
    /**
     * Followed by the news id.
     */
    public static final String NEWS_DETAIL_DATA = "news_detail_data_";
}

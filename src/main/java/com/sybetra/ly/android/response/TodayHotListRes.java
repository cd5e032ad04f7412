/*
 * Holds a list of TopicGrid items that starts as an empty ArrayList rather than null.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.TopicGrid;

import java.util.ArrayList;
import java.util.List;

public class TodayHotListRes {

    public List<TopicGrid> hotPostList = new ArrayList<>();
}

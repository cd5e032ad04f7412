/*
 * Holds a list of Topics subclasses whose constructor passes 5 to Topics; TopicCareRes reuses the
 * nested name TopicNew but passes 6.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicNewRes {
    public List<TopicNew> topicList = new ArrayList<>();

    public static class TopicNew extends  Topics {
        public TopicNew(){
            super(5);
        }
    }
}

/*
 * Holds a list of Topics subclasses whose constructor passes 4 to Topics; the nested name TopicNew
 * also appears, with other values, in TopicNewRes and TopicCareRes.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchRes {
    public List<TopicNew> topicList = new ArrayList<>();

    public static class TopicNew extends Topics{
        public TopicNew(){
            super(4);
        }
    }
}

/*
 * Holds a list of Topics subclasses whose no-arg constructor passes 6 to Topics, a value no
 * sibling topic class here uses.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicCareRes {
    public List<TopicNew> topicList = new ArrayList<>();

    public static class TopicNew extends Topics {
        public TopicNew(){
            super(6);
        }
    }
}

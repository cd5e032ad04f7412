/*
 * Holds a list of Topics subclasses built with 7 passed to the Topics constructor, a value no
 * sibling topic class here uses.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicMoreRes {

    public List<TopicMore> topicList = new ArrayList<>();

    public static class TopicMore extends Topics {
        public TopicMore(){
            super(7);
        }
    }
}

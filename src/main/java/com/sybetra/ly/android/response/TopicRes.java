/*
 * Holds a list of Topics subclasses with an isChecked flag; the no-arg constructor passes 3 to
 * Topics, while the other constructor passes whatever type it is given.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicRes {

    public List<TopicListBean> topicList = new ArrayList<>();

    public static class TopicListBean extends Topics {
        public boolean isChecked;

        public TopicListBean(){
            super(3);
        }

        public TopicListBean(int type){
            super(type);
        }
    }
}

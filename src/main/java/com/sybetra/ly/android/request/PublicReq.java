/*
 * Holds post content plus photo, topic and video lists, each created empty rather than null.
 */
package com.sybetra.ly.android.request;

import java.util.ArrayList;
import java.util.List;

public class PublicReq {

    public String content;
    public List<String> photoUrls = new ArrayList<>();
    public List<String> topicList = new ArrayList<>();
    public List<String> videoUrls = new ArrayList<>();
}

/*
 * Wraps a public list of ChatBean items.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.ChatBean;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailResponse {
    /**
     * Starts as an empty list rather than null, unless something reassigns it.
     */
    public List<ChatBean> list = new ArrayList<>();

}

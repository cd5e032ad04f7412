/*
 * Wraps a list of Channel objects; getList returns that list itself, or null when unset.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.Channel;
import java.util.List;

/**
 * The news channels.
 */
public class ChannelListRes {
    private List<Channel> list;

    public List<Channel> getList() {
        return list;
    }
}

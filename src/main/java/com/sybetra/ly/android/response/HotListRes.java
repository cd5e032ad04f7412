/*
 * Holds a list of HotNews items behind a getter and a setter.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.HotNews;

import java.util.List;

public class HotListRes {
    /**
     * Null until setList runs; the setter keeps the caller's list reference.
     */
    private List<HotNews> list;

    public List<HotNews> getList() {
        return list;
    }

    public void setList(List<HotNews> list) {
        this.list = list;
    }
}

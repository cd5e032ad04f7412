/*
 * Holds a list of LyType items behind a getter and a setter.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.LyType;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, but serializing succeeds only if the list and its LyType elements are serializable
 * too.
 */
public class LyTypeListRes implements Serializable {

    private List<LyType> list;

    public List<LyType> getList() {
        return list;
    }

    public void setList(List<LyType> list) {
        this.list = list;
    }
}

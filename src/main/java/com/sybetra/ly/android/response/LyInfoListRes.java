/*
 * Holds a list of LyInfo items and renders itself in toString through GsonUtil.toJson.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.LyInfo;
import com.sybetra.ly.android.util.GsonUtil;

import java.util.List;

public class LyInfoListRes {

    private List<LyInfo> list;

    public List<LyInfo> getList() {
        return list;
    }

    public void setList(List<LyInfo> list) {
        this.list = list;
    }

    /**
     * Output comes from GsonUtil rather than a hand-built string, so its format follows that
     * helper.
     */
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}

/*
 * Holds two lists of the same Area type, counties and departments; each getter returns its list
 * itself, or null.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.Area;
import java.util.List;

/**
 * News areas: counties and departments.
 */
public class NewsAreaRes {
    private List<Area> countyList;
    private List<Area> deptList;

    public List<Area> getCountyList() {
        return countyList;
    }

    public List<Area> getDeptList() {
        return deptList;
    }
}

/*
 * Lists id and title pairs held in ListBean entries.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class ExposureTypeRes {
    /**
     * Starts as an empty list rather than null.
     */
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {
        public String id;
        public String title;
    }
}

package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Search suggestions for a keyword.
 */
public class AssociateRes {
    private List<String> list;

    /**
     * Returns the field itself, not a copy, and null until it is filled.
     */
    public List<String> getList() {
        return list;
    }
}

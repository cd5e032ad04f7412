/*
 * Wraps a list of MineQa items.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.MineQa;

import java.util.ArrayList;
import java.util.List;

public class MineQaRes {
    /**
     * Starts as an empty list rather than null.
     */
    public List<MineQa> itemDetailSo = new ArrayList<>();
}

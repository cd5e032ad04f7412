/*
 * Holds one points record: its title, its creation time and the points added.
 */
package com.sybetra.ly.android.model.mine;

/**
 * One points record.
 */
public class MineLevel {
    public String title;
    public String createTime;
    public int addVal;
}

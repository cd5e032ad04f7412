/*
 * Holds level-progress strings plus a list of MineLevel records.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.MineLevel;

import java.util.List;

public class MineLevelRes {
    public String level;//等级
    public String title;//等级名称
    /**
     * Stored as a String, so it must be parsed before use as a number.
     */
    public String percentage;//积分进度百分比
    public String lackExp;//升级所需积分
    public String handUrl;//图片地址
    /**
     * Has no initializer, so it stays null until assigned.
     */
    public List<MineLevel> sysIntegralDetailsDTO;//积分记录
}

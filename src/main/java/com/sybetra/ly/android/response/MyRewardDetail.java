/*
 * Holds the detailed form of a reward: every field of MyReward plus descDetail and imgList. Each
 * field is private and reached only through a getter and setter with no checks or conversion. The
 * two classes share no parent, so a field added to or renamed in one needs the same change in the
 * other. String and list fields start null and int fields start 0 until their setters run.
 */
package com.sybetra.ly.android.response;

import java.util.List;

public class MyRewardDetail {

    private String activityId;//活动Id

    //来源类型（1虚拟 2平台  3商户） 当为商户时，需要展示商户logo(prizeUrl)
    private int prizeFrom;
    /**
     * Both prize counts are independent ints. Nothing here stops prizeRemainNum from exceeding
     * prizeNum, for example 3 remaining against 2 in total.
     */
    private int prizeNum;// 商户所有奖品数量
    private int prizeRemainNum;//商户剩余奖品数量
    /**
     * Setters store any int, so setPrizeType(4) keeps 4 even though only three codes are listed.
     */
    private int prizeType;// 奖品类型 1卷码 2二维码 3实物
    private String prizeUrl;

    //多次参与抽奖需要
    private String activityOrderId; // 用户抽奖活动订单Id，重复参与活动需要
    /**
     * These counters default to 0 when never set, the same as a real zero.
     */
    private int completNum;//完成活动次数
    private int drawsNum;// 参与次数
    /**
     * Getters return this text unparsed, so any date handling lies with the caller.
     */
    private String startTime;//需要先判断集合是否有值，再展示   开始时间  格式(2019-06-24)
    private String endTime;//结束时间  格式(2019-06-24)
    private int ruleNum;// 规定天数次数(也就是活动规则说明："完成该活动0天0次"中这里的数字)
    private int ruleUpNum;//规则的人数
    /**
     * Null is a valid stored value here, and getShowEndTime returns it unchanged.
     */
    private String showEndTime;// 显示的时间 不需要展示的 传null
    private int rangeType;// 活动范围类型(1平台会员 2商户)

    private String ruleSecondTitle;//第二行显示的活动规则说明
    private String ruleTitle;//活动规则说明
    /**
     * Neither descDetail nor imgList exists in MyReward; both are null until set.
     */
    private String descDetail;
    /**
     * setImgList stores the caller's list reference, so later changes to that list show through
     * getImgList.
     */
    private List<String> imgList;

    /**
     * Null until setUserId runs.
     */
    private String userId;// 用户id

    public String getDescDetail() {
        return descDetail;
    }

    public void setDescDetail(String descDetail) {
        this.descDetail = descDetail;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getPrizeFrom() {
        return prizeFrom;
    }

    public void setPrizeFrom(int prizeFrom) {
        this.prizeFrom = prizeFrom;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public int getRuleNum() {
        return ruleNum;
    }

    public void setRuleNum(int ruleNum) {
        this.ruleNum = ruleNum;
    }

    public String getRuleSecondTitle() {
        return ruleSecondTitle;
    }

    public void setRuleSecondTitle(String ruleSecondTitle) {
        this.ruleSecondTitle = ruleSecondTitle;
    }

    public String getRuleTitle() {
        return ruleTitle;
    }

    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
    }

    public int getRuleUpNum() {
        return ruleUpNum;
    }

    public void setRuleUpNum(int ruleUpNum) {
        this.ruleUpNum = ruleUpNum;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityOrderId() {
        return activityOrderId;
    }

    public void setActivityOrderId(String activityOrderId) {
        this.activityOrderId = activityOrderId;
    }

    public int getCompletNum() {
        return completNum;
    }

    public void setCompletNum(int completNum) {
        this.completNum = completNum;
    }

    public int getDrawsNum() {
        return drawsNum;
    }

    public void setDrawsNum(int drawsNum) {
        this.drawsNum = drawsNum;
    }

    public int getPrizeRemainNum() {
        return prizeRemainNum;
    }

    public void setPrizeRemainNum(int prizeRemainNum) {
        this.prizeRemainNum = prizeRemainNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

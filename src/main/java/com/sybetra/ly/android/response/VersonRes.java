/*
 * Serializable holder of a skin version, update text, two update flags, an update path and three
 * switch strings, each behind a plain getter and setter. The booleans use is-prefixed getters, so
 * hasNewVersion is read with isHasNewVersion.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

public class VersonRes implements Serializable {

    private String skinVersion; //当前皮肤版本号

    private String description;//string 更新描述
    /**
     * hasNewVersion and mustUpdate default to false, so an unset value reads as no update needed.
     */
    private boolean hasNewVersion;// 	boolean 是否有新版本
    private boolean mustUpdate;//boolean 是否需要升级
    private String updatePath;//string 下载地址
    /**
     * The three switch fields are Strings, not booleans, so callers compare text; a null from an
     * unset field must be handled before calling equals on it.
     */
    private String authorRecomSwitch;
    private String activityRewardSwitch;
    private String mallSwitch;

    public String getSkinVersion() {
        return skinVersion;
    }

    public void setSkinVersion(String skinVersion) {
        this.skinVersion = skinVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }

    public String getAuthorRecomSwitch() {
        return authorRecomSwitch;
    }

    public void setAuthorRecomSwitch(String authorRecomSwitch) {
        this.authorRecomSwitch = authorRecomSwitch;
    }

    public String getActivityRewardSwitch() {
        return activityRewardSwitch;
    }

    public void setActivityRewardSwitch(String activityRewardSwitch) {
        this.activityRewardSwitch = activityRewardSwitch;
    }

    public String getMallSwitch() {
        return mallSwitch;
    }

    public void setMallSwitch(String mallSwitch) {
        this.mallSwitch = mallSwitch;
    }
}

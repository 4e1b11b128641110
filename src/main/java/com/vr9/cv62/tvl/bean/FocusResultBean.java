/*
 * Holds one focus session as plain public fields with getters and setters for most of them; the
 * bean has no logic, so whoever fills it decides how the fields agree.
 */
package com.vr9.cv62.tvl.bean;

/**
 * The record of one focus session.
 */
public class FocusResultBean {
    public String treeType;
    /**
     * Both settingTime and time are plain longs; nothing here fixes their unit, so readers must
     * use the unit the writing code chose.
     */
    public long settingTime;
    public String musicType;
    public String playUrl;
    public String tagName;
    public int tagColor;
    /**
     * startTime and endTime are not checked against each other, so endTime may still be zero until
     * it is set.
     */
    public long startTime;
    public long endTime;
    public long time;
    public String timeStr;
    /**
     * isSuccess has a setter but no getter here, so it is read through the field itself.
     */
    public boolean isSuccess;

    public String getTreeType() {
        return treeType;
    }

    public void setTreeType(String treeType) {
        this.treeType = treeType;
    }

    public long getSettingTime() {
        return settingTime;
    }

    public void setSettingTime(long settingTime) {
        this.settingTime = settingTime;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

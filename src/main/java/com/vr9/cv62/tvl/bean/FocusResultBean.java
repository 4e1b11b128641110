package com.vr9.cv62.tvl.bean;

/**
 * The record of one focus session.
 */
public class FocusResultBean {
    public String treeType;
    public long settingTime;
    public String musicType;
    public String playUrl;
    public String tagName;
    public int tagColor;
    public long startTime;
    public long endTime;
    public long time;
    public String timeStr;
    public boolean isSuccess;

    public String realmGet$treeType() {
        return treeType;
    }

    public void realmSet$treeType(String treeType) {
        this.treeType = treeType;
    }

    public long realmGet$settingTime() {
        return settingTime;
    }

    public void realmSet$settingTime(long settingTime) {
        this.settingTime = settingTime;
    }

    public String realmGet$musicType() {
        return musicType;
    }

    public void realmSet$musicType(String musicType) {
        this.musicType = musicType;
    }

    public void realmSet$playUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String realmGet$tagName() {
        return tagName;
    }

    public void realmSet$tagName(String tagName) {
        this.tagName = tagName;
    }

    public void realmSet$tagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public long realmGet$startTime() {
        return startTime;
    }

    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }

    public long realmGet$endTime() {
        return endTime;
    }

    public void realmSet$endTime(long endTime) {
        this.endTime = endTime;
    }

    public void realmSet$time(long time) {
        this.time = time;
    }

    public void realmSet$timeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void realmSet$isSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

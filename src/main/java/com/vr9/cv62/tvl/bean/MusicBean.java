/*
 * Holds a track's name, play and picture addresses, and two lock flags; only isVipUnlock has a
 * setter.
 */
package com.vr9.cv62.tvl.bean;

/**
 * A background track from assets/music.json.
 */
public class MusicBean {
    public String name;
    public String playUrl;
    public String picUrl;
    public boolean isLock;
    public boolean isVipUnlock;

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Setting this flag changes only this object; nothing here saves it.
     */
    public void setVipUnlock(boolean isVipUnlock) {
        this.isVipUnlock = isVipUnlock;
    }
}

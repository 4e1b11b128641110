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

    public String realmGet$name() {
        return name;
    }

    public String realmGet$playUrl() {
        return playUrl;
    }

    public String realmGet$picUrl() {
        return picUrl;
    }

    public void realmSet$isVipUnlock(boolean isVipUnlock) {
        this.isVipUnlock = isVipUnlock;
    }
}

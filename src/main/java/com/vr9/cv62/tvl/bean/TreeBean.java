package com.vr9.cv62.tvl.bean;

import java.util.List;

/**
 * A tree kind from assets/tree.json: its four growth states and how many were planted.
 */
public class TreeBean {
    public String name;
    public String albumUrl;
    public long amount;
    public boolean isVipUnlock;
    public List<TreeStateBean> state;

    public String getName() {
        return name;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public List<TreeStateBean> getState() {
        return state;
    }

    public void setVipUnlock(boolean isVipUnlock) {
        this.isVipUnlock = isVipUnlock;
    }
}

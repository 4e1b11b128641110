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

    public String realmGet$name() {
        return name;
    }

    public String realmGet$albumUrl() {
        return albumUrl;
    }

    public long realmGet$amount() {
        return amount;
    }

    public void realmSet$amount(long amount) {
        this.amount = amount;
    }

    public List<TreeStateBean> realmGet$state() {
        return state;
    }

    public void realmSet$isVipUnlock(boolean isVipUnlock) {
        this.isVipUnlock = isVipUnlock;
    }
}

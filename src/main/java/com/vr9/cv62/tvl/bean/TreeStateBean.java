package com.vr9.cv62.tvl.bean;

/**
 * One growth state of a tree: its image.
 */
public class TreeStateBean {
    public String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}

package com.vr9.cv62.tvl.bean;

/**
 * A focus tag with its colour drawable.
 */
public class TagBean {
    public String tagName;
    public int tagColor;
    public boolean isSelect;

    public String realmGet$tagName() {
        return tagName;
    }

    public void realmSet$tagName(String tagName) {
        this.tagName = tagName;
    }

    public int realmGet$tagColor() {
        return tagColor;
    }

    public void realmSet$tagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public void realmSet$isSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

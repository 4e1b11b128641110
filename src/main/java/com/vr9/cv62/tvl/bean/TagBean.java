/*
 * Holds a tag's name, colour id and selection state; the bean keeps no rule that only one tag is
 * selected.
 */
package com.vr9.cv62.tvl.bean;

/**
 * A focus tag with its colour drawable.
 */
public class TagBean {
    public String tagName;
    public int tagColor;
    public boolean isSelect;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagColor() {
        return tagColor;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    /**
     * isSelect has a setter but no getter, so readers use the field.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

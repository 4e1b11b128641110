/*
 * Carries the chosen tree, tag, music, planned length and a group flag between screens by writing
 * them to a Parcel and reading them back. CREATOR is the static field Android looks up to rebuild
 * the object on the receiving side.
 */
package com.vr9.cv62.tvl.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings of a focus session; it travels to PlantingActivity in the intent.
 */
public class FocusSettingBean implements Parcelable {
    public String treeName;
    public String tagName;
    public String music;
    public long settingTime;
    public boolean isMyGroup;

    public FocusSettingBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, a long, then an int; a
     * Parcel has no field names, so adding a field means adding it at the same position in both.
     */
    public FocusSettingBean(Parcel in) {
        treeName = in.readString();
        tagName = in.readString();
        music = in.readString();
        settingTime = in.readLong();
        // The boolean goes as an int, 1 for true and 0 for false; any other value reads back as
        // false.
        isMyGroup = in.readInt() == 1;
    }

    public static final Creator<FocusSettingBean> CREATOR = new Creator<FocusSettingBean>() {
        @Override
        public FocusSettingBean createFromParcel(Parcel in) {
            return new FocusSettingBean(in);
        }

        @Override
        public FocusSettingBean[] newArray(int size) {
            return new FocusSettingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(treeName);
        dest.writeString(tagName);
        dest.writeString(music);
        dest.writeLong(settingTime);
        dest.writeInt(isMyGroup ? 1 : 0);
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public long getSettingTime() {
        return settingTime;
    }

    public void setSettingTime(long settingTime) {
        this.settingTime = settingTime;
    }

    public void setMyGroup(boolean isMyGroup) {
        this.isMyGroup = isMyGroup;
    }
}

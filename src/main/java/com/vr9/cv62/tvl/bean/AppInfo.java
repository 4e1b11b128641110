package com.vr9.cv62.tvl.bean;

/**
 * An installed app as the white list shows and stores it.
 */
public class AppInfo {
    public String name;
    public String packageName;
    public boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

// Stand-in for the maker SDK's preference helper: the app's "bfy_preference" SharedPreferences, committed at once.
package com.bafenyi.zh.bafenyilib.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class PreferenceUtil {
    private static SharedPreferences prefs() {
        Application app = BFYConfig.getApp();
        if (app == null) throw new IllegalStateException("BFYConfig.setApp(app) must be called first");
        return app.getSharedPreferences("bfy_preference", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) { return prefs().getBoolean(key, def); }

    public static String getString(String key, String def) { return prefs().getString(key, def); }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value == null) e.remove(key);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        e.commit();
    }
}

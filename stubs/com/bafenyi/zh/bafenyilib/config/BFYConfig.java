// Stand-in for the maker SDK's configuration: keeps the app; no server, so remote params are only what the prefs hold.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {
    private static Application app;

    public static void setApp(Application application) { app = application; }

    /** The app given to setApp, or null. */
    public static Application getApp() { return app; }

    public static void init(String packageName, String appName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        app = application;
        Log.i("BFYConfig", "init " + packageName + " " + versionName + " (" + channel + "), no server here");
    }

    /** A remote param kept in the prefs under "param_" + key, else the default. */
    public static String getOtherParamsForKey(String key, String def) {
        return PreferenceUtil.getString("param_" + key, def);
    }

    public static String getLastUpdateTime() { return PreferenceUtil.getString("last_update_time", ""); }

    public static String getAdServer() { return PreferenceUtil.getString("ad_server", ""); }
}

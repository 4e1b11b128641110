/*
 * Sets up libraries at process start and tracks whether any activity is visible. onCreate stores
 * the singleton and initialises BFYConfig and Realm in every process, then stops unless it runs in
 * the main process. In the main process it passes app details to BFYConfig, starts the analytics,
 * push, crash and ad SDKs once "app_version" holds a non-empty value, and registers lifecycle
 * callbacks. The callbacks count started activities. Going from none to one after a background
 * period posts event 2 and may open SplashAdActivity. Dropping to none posts event 3, records the
 * time and may show a notice. lastCheckTime is shared between that background stamp and
 * isAppThrottled.
 */
package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.SplashAdActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import app.planting.util.ContextHelper;
import app.planting.support.AppUtils;

import io.realm.Realm;

public class App extends Application {
    public static boolean isReady;
    public static App instance;
    /**
     * Any nonzero value blocks the splash ad on returning to the foreground; nothing here changes
     * it.
     */
    public static int pendingSplashCount;

    /**
     * 前后台监听相关
     */
    public int activityCount = 0;
    /**
     * Starts false, so the first activity start after launch is not treated as a return from the
     * background.
     */
    public boolean inBackground = false;
    /**
     * Set only by initConfig, so in non-main processes the splash-ad path stays disabled.
     */
    public boolean initialized = false;

    /**
     * Returns the instance stored in onCreate, or null before onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before onCreate so that classes in secondary dex files can load
        // during start-up.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BFYConfig.setApp(this);
        Realm.init(this);
        // Secondary processes stop here, so SDK start-up and lifecycle tracking happen only in the
        // main process.
        if (!getCurrentProcessName().equals(getPackageName())) {
            return;
        }
        initConfig();   //传入app信息
        // SDKs start only when a non-empty string is stored under "app_version".
        if (!PreferenceUtil.getString("app_version", "").equals("")) {
            initSdks();
        }
        registerLifecycleCallbacks();
    }

    public void initSdks() {
        JAnalyticsInterface.init(instance);
        JPushInterface.init(instance);
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        BFYAdMethod.initAd(instance, com.blankj.utilcode.util.AppUtils.getAppPackageName() + "_android",
                true, AppUtils.getAdJson(),
                true);
    }

    public final void registerLifecycleCallbacks() {
        //注册activity声明周期回调
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The count rises on each start and falls on each stop. When switching between two
                // activities it reaches 2 before the old one stops, so this branch runs only on a
                // true 0→1 return.
                activityCount++;
                if (activityCount == 1 && inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    inBackground = false;
                    ContextHelper.showNotice(activity, "intoApp");
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEventBus(2, null);
                    }
                    // These checks return early, in order: before initConfig, within 700 ms of the
                    // last check or of going to the background, or while a splash is pending.
                    if (!initialized) return;
                    if (isAppThrottled(700)) return;
                    if (pendingSplashCount != 0) return;
                    // banAd skips exactly one ad and is reset, so the next return can show it
                    // again.
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    // 闪屏，广告
                    if (!(activity instanceof SplashActivity) && !(activity instanceof BrowserUrlActivity) && !(activity instanceof SplashAdActivity) &&
                            !BFYMethod.isReviewState() && BFYMethod.isShowAdState() && activity instanceof BFYBaseActivity) {
                        // The start is posted 100 ms later on the main thread's looper and is
                        // skipped if the activity is finishing by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing()) {
                                    activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                }
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                // The !inBackground guard makes this run once per trip to the background, even if
                // the count goes below zero.
                if (activityCount <= 0 && !inBackground) {
                    //应用切到后台
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEventBus(3, null);
                    }
                    inBackground = true;
                    // Stamping the time here makes isAppThrottled reject a return to the
                    // foreground within 700 ms of leaving.
                    lastCheckTime = System.currentTimeMillis();
                    // banService suppresses the "start" notice for a single trip, because it is
                    // reset to false either way.
                    if (!PreferenceUtil.getBoolean("banService", false)) {
                        ContextHelper.showNotice(activity, "start");
                    }
                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public void initConfig() {
        BFYConfig.init(com.blankj.utilcode.util.AppUtils.getAppPackageName(), com.blankj.utilcode.util.AppUtils.getAppName(), "YOUR_APP_ID", "YOUR_APP_SECRET", com.blankj.utilcode.util.AppUtils.getAppVersionName(), com.blankj.utilcode.util.AppUtils.getAppVersionCode() + "", "huawei", instance);
        initialized = true;
    }


    public String keepAliveTitle = "保活标题-已不开启";
    public String keepAliveContent = "保活内容-已不开启";

    public long lastCheckTime = 0;

    /**
     * 小范围频繁操作判断
     */
    public final boolean isAppThrottled(int threshold) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCheckTime < threshold) {
            return true; // 频繁触发，拒绝请求
        }
        lastCheckTime = currentTime; // 更新上次触发时间
        return false;
    }

    public final String getCurrentProcessName() {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running process for this pid. If several match, the last one wins; if none
        // match, the empty initial name is returned.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }
}

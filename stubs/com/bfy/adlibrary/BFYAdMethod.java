// Stand-in for the ad SDK: no ad network, no ad is shown here.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    public static void initAd(Context context, String appName, boolean a, String adJson, boolean b) {
        Log.i("BFYAdMethod", "initAd " + appName + ": no ad network here");
    }

    /** Shows no ad: posts callBack.skipNextPager() on the main thread (unless the activity is finishing by then). */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean isAd, String splashAd, SplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) callBack.skipNextPager();
        });
    }
}

// Stand-in for the analytics SDK: no analytics service runs here.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    public static void init(Context context) { Log.i("JAnalyticsInterface", "no analytics service here"); }
}

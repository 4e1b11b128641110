// Stand-in for the push SDK: no push service runs here.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void init(Context context) { Log.i("JPushInterface", "no push service here"); }
}

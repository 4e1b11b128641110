// Stand-in for the maker SDK's server requests: there is no server here, so each request reports failure (on the main thread).
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

public class BFYRequest {
    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(false, null));
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(false));
    }
}

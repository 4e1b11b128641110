/*
 * Shows a splash ad inside a given container through `BFYAdMethod`. Remote parameters supply the
 * ad server and the ad settings. The loader reports fixed analytics events before the request and
 * when the ad shows. When the ad flow lets the next page proceed, it calls the caller's
 * `PagerSkipListener`.
 */
package app.planting.support;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAdLoader {

    public static void loadSplashAd(Activity activity, ViewGroup viewGroup, boolean isAd, PagerSkipListener listener) {
        // A finishing activity gets no ad and no event. The listener is also never called in that
        // case.
        if (activity.isFinishing()) {
            return;
        }
        EventReporter.report("004-1.30600.0-new4");
        BFYAdMethod.showSplashAd(activity, viewGroup, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson",""), isAd,
                BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
                    @Override
                    public void OnError(boolean b, String s, int i) {

                    }

                    @Override
                    public void OnShow(boolean b) {
                        EventReporter.report("005-1.30600.0-new5");
                    }

                    @Override
                    public void skipNextPager() {
                        // Invokes the caller's listener, which must not be null.
                        listener.skipNextPager();
                    }

                    @Override
                    public void OnClick() {

                    }
                });
    }

}

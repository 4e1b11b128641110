// Stand-in for the ad SDK's splash callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnError(boolean b, String message, int code);

    void OnShow(boolean b);

    void skipNextPager();

    void OnClick();
}

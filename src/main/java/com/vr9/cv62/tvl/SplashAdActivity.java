package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.planting.support.AppUtils;
import app.planting.support.SplashAdLoader;

/**
 * The splash ad shown when the app comes back from the background; it closes when the ad is done.
 */
public class SplashAdActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SplashAdLoader.loadSplashAd(this, findViewById(R.id.fl_splash), AppUtils.shouldShowAd(), this::finish);
    }
}

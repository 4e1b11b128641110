package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.planting.support.AppUtils;
import app.planting.support.SplashAdLoader;

/**
 * The launcher: refreshes the server params, shows the splash ad, then opens the main screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.checkServerUpdate(b -> SplashAdLoader.loadSplashAd(this, findViewById(R.id.fl_splash), AppUtils.shouldShowAd(), () -> {
            // The first start stores app_version and starts the SDKs; App.onCreate starts them from then on.
            if (PreferenceUtil.getString("app_version", "").equals("")) {
                PreferenceUtil.put("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                App.getInstance().initSdks();
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }));
    }
}

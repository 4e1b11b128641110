/*
 * Shows the focus settings by placing a new PlantSettingFragment in the fl_container of its
 * layout; the back arrow finishes the screen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.PlantSettingFragment;

/**
 * Hosts the focus settings: length, music and the plant button.
 */
public class FocusSettingActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_focus_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, so only this one stays.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new PlantSettingFragment()).commit();
    }
}

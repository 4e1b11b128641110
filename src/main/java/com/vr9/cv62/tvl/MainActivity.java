/*
 * Builds the main screen as a ViewPager with three pages, HomeFragment, CalendarFragment and
 * GeneralFragment in that order, and makes each tab label jump to the page at its own index.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.CalendarFragment;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import app.planting.pager.PlantingPagerAdapter;

import java.util.Arrays;

/**
 * The three tabs: documents, calendar and tools.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewPager viewPager = findViewById(R.id.vp_main);
        viewPager.setAdapter(new PlantingPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(new HomeFragment(), new CalendarFragment(), new GeneralFragment())));
        // The order of these ids must match the fragment list above, because the index i is used
        // as the page number.
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_calendar, R.id.tv_tab_general};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into an effectively final local so the lambda can capture it; the loop
            // variable i cannot be captured.
            int page = i;
            findViewById(tabs[i]).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
    }
}

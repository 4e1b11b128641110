/*
 * Robolectric tests that pin down the rules the app relies on: GMT timestamp formatting and
 * same-day checks, counting and deleting in the stored app list, the locked state until "isPro" is
 * set, which dialog image a tree name gets, how a tag name maps to an index, and the App throttle.
 * JUnit builds a new instance for each test, so the AppHost field is created again before every
 * test.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.AppInfo;
import com.vr9.cv62.tvl.fragment.PlantSettingFragment;

import app.planting.data.AppInfoRepository;
import app.planting.support.AppUtils;
import app.planting.support.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    AppHost host = new AppHost();

    @Test
    public void dateUtilsFormatInGmtAndCompareDays() {
        // 1 ms after the epoch is still 1970.01.01 in GMT, and 90_000 ms is 1 minute 30 seconds,
        // so "mm:ss" gives "01:30".
        assertEquals("1970.01.01", DateUtils.formatTimestampGmt(1, "yyyy.MM.dd"));
        assertEquals("01:30", DateUtils.formatTimestampGmt(90_000, "mm:ss"));
        // A zero timestamp gives an empty string, and so does a negative one through
        // formatTimestamp.
        assertEquals("", DateUtils.formatTimestampGmt(0, "mm:ss"));
        assertEquals("", DateUtils.formatTimestamp(-5, "yyyy"));
        assertTrue(DateUtils.isSameDay(new Date()));
        // Exactly 86_400_000 ms, or 24 hours, before now always falls on another day.
        assertFalse(DateUtils.isSameDay(new Date(System.currentTimeMillis() - 86_400_000L)));
    }

    /**
     * Uses the package name for both the name and the package, so each row is told apart by one
     * string.
     */
    static AppInfo app(String packageName) {
        AppInfo info = new AppInfo();
        info.setName(packageName);
        info.setPackageName(packageName);
        return info;
    }

    @Test
    public void whiteListStoreCountsDeletesAndClears() {
        AppInfoRepository.saveAppInfo(app("a.one"));
        // Saving the same package twice stores two rows, so the count is 2; deleting by package
        // removes both, which leaves only "b.two".
        AppInfoRepository.saveAppInfo(app("a.one"));
        AppInfoRepository.saveAppInfo(app("b.two"));
        assertEquals(2, AppInfoRepository.countByPackageName("a.one"));
        assertEquals(0, AppInfoRepository.countByPackageName("c.none"));
        AppInfoRepository.deleteByPackageName("a.one");
        assertEquals(0, AppInfoRepository.countByPackageName("a.one"));
        assertEquals(1, AppInfoRepository.queryAppInfos().size());
        AppInfoRepository.clearAppInfos();
        assertTrue(AppInfoRepository.queryAppInfos().isEmpty());
    }

    @Test
    public void appStaysLockedUnlessPro() {
        assertTrue(AppUtils.shouldShowAd());
        assertFalse(AppUtils.isUnlocked());
        // The locked state changes only through the "isPro" preference.
        PreferenceUtil.put("isPro", true);
        assertTrue(AppUtils.isUnlocked());
    }

    @Test
    public void onlyTheTwoKnownTreesSetADialogImage() {
        ImageView image = new ImageView(host.app);
        // The first two names both give ic_dialog_tree_5, and any other name, as in the third
        // call, gives ic_dialog_tree_1.
        AppUtils.setTreeImage("榕树", image);
        assertEquals(R.mipmap.ic_dialog_tree_5, shadowOf(image.getDrawable()).getCreatedFromResId());
        AppUtils.setTreeImage("松树", image);
        assertEquals(R.mipmap.ic_dialog_tree_5, shadowOf(image.getDrawable()).getCreatedFromResId());
        AppUtils.setTreeImage("龟背竹", image);
        assertEquals(R.mipmap.ic_dialog_tree_1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tagNamesMapToTheirIndexAndUnknownToUnset() {
        // The fragment is never attached, so tagNameToIndex must not need a view or an activity.
        // The unset label and an unknown tag both give 0.
        PlantSettingFragment fragment = new PlantSettingFragment();
        assertEquals(6, fragment.tagNameToIndex("工作"));
        assertEquals(8, fragment.tagNameToIndex("其他"));
        assertEquals(0, fragment.tagNameToIndex("未设定"));
        assertEquals(0, fragment.tagNameToIndex("读书"));
    }

    @Test
    public void throttleRejectsWithinTheThresholdAndMovesOnAfter() {
        App app = (App) RuntimeEnvironment.getApplication();
        // With lastCheckTime at now, a 700 ms threshold rejects the call. Set 1000 ms back, the
        // call passes and stores a new mark, so an immediate repeat is rejected again.
        app.lastCheckTime = System.currentTimeMillis();
        assertTrue(app.isAppThrottled(700));
        app.lastCheckTime = System.currentTimeMillis() - 1000;
        assertFalse(app.isAppThrottled(700));
        assertTrue("the accepted call becomes the new mark", app.isAppThrottled(700));
    }
}

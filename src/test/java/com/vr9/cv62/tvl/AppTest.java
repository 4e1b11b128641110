/*
 * Robolectric tests that drive the whole app through AppHost. Each test launches or opens screens,
 * clicks views by id and runs the main looper. It then checks the screens opened, the visible
 * texts, stored preferences and log output. The tests cover the launcher path to MainActivity, its
 * tab pager, the double-tap guard on a tool, the splash ad on return from the background, SDK
 * start-up logs and BrowserUrlActivity's url extra.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.bafenyi.calculator.ui.CalculatorActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.fragment.CalendarFragment;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import app.planting.pager.PlantingPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start, its tabs and tools, the return from the background, SDK start-up and pushed links.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance for each test, so the host's reset of static state runs before
     * every test.
     */
    AppHost host = new AppHost();

    @Test
    public void launcherShowsSplashThenMainScreenWithThreeTabs() {
        host.launch();
        // opened keeps screens in the order they were started, so index 0 is the screen the
        // launcher intent opened, even after MainActivity has taken the top.
        assertEquals(SplashActivity.class, host.opened.get(0));
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("首页", "日历", "工具")));
        // No params server: the refresh fails, yet update_version was unset, so isAudit is stored.
        assertTrue(host.app.getSharedPreferences("bfy_preference", 0).contains("isAudit"));
    }

    @Test
    public void tabsServeDocumentsCalendarAndTools() {
        host.launch();
        ViewPager pager = host.top().findViewById(R.id.vp_main);
        PlantingPagerAdapter adapter = (PlantingPagerAdapter) pager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof HomeFragment);
        assertTrue(adapter.getItem(1) instanceof CalendarFragment);
        assertTrue(adapter.getItem(2) instanceof GeneralFragment);
        host.click(R.id.tv_tab_calendar);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((CalendarFragment) adapter.getItem(1)).pcv_calendar.isShown());
    }

    @Test
    public void toolOpensItsScreenButNotOnASecondQuickTap() {
        host.launch();
        host.click(R.id.tv_tab_general);
        // performClick is called directly rather than through host.click, so the started intents
        // stay in Robolectric's queue for the two checks below instead of being opened by settle.
        host.top().findViewById(R.id.iv_calculation).performClick();
        host.top().findViewById(R.id.iv_calculation).performClick();
        assertEquals(CalculatorActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void returnFromBackgroundShowsSplashAdUnlessTooSoonOrBanned() throws Exception {
        host.launch();
        // Background and foreground with no wait in between, so the return comes too soon for the
        // splash ad.
        host.background();
        host.foreground();
        assertFalse("within 700 ms", host.opened.contains(SplashAdActivity.class));

        host.background();
        // Waits 800 ms, past the 700 ms the assertion above names, before the app returns.
        Thread.sleep(800);
        host.foreground();
        // Gives the looper 200 ms so the splash ad can open and close. settle then leaves
        // MainActivity on top.
        host.idle(Duration.ofMillis(200));
        assertTrue(host.opened.contains(SplashAdActivity.class));
        assertTrue("the splash ad closes itself", host.top() instanceof MainActivity);

        host.opened.clear();
        PreferenceUtil.put("banAd", true);
        host.background();
        Thread.sleep(800);
        host.foreground();
        host.idle(Duration.ofMillis(200));
        assertFalse(host.opened.contains(SplashAdActivity.class));
        // Reading with a default of true shows the flag was written back as false after the ad was
        // skipped.
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
    }

    @Test
    public void firstLaunchStoresAppVersionAndStartsSdksThenAppStartsThemFromIt() {
        // Checked before launch: in this test no JPush start has been logged yet.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").isEmpty());
        host.launch();
        assertEquals("1.0", PreferenceUtil.getString("app_version", ""));
        assertEquals(1, ShadowLog.getLogsForTag("JPushInterface").size());
        assertEquals(1, ShadowLog.getLogsForTag("JAnalyticsInterface").size());
        assertTrue(ShadowLog.getLogsForTag("BFYAdMethod").get(0).msg.contains("com.vr9.cv62.tvl_android"));

        // Runs a second App.onCreate on the same application context. With app_version now stored,
        // it starts JPush again and the count becomes two.
        new App() {{ attachBaseContext(host.app); }}.onCreate();
        assertEquals(2, ShadowLog.getLogsForTag("JPushInterface").size());
    }

    @Test
    public void pushedLinkIsShown() {
        // open() takes a direct intent, so this screen starts without the launcher or splash path.
        host.open(new Intent(host.app, BrowserUrlActivity.class).putExtra("url", "https://example.org/a"));
        WebView web = host.top().findViewById(R.id.web_view);
        // Robolectric's WebView records the url given to loadUrl instead of fetching the page.
        assertEquals("https://example.org/a", shadowOf(web).getLastLoadedUrl());
    }
}

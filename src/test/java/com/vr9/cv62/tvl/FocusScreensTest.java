/*
 * Robolectric tests of TreeMainActivity and the screens reached from it, driven through AppHost.
 * Results are checked against Realm stores, SPUtils and PreferenceUtil values, shown texts and
 * started intents. Several tests first set state, such as a stored setting, a usage grant or an
 * installed package, and then open a screen to see how it reacts. The guard test starts
 * BackgroundService1 itself from the intent the app queued and feeds it usage events.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.vr9.cv62.tvl.bean.AppInfo;
import com.vr9.cv62.tvl.bean.FocusSettingBean;
import com.vr9.cv62.tvl.bean.MusicBean;
import com.vr9.cv62.tvl.bean.TagBean;
import com.vr9.cv62.tvl.bean.TreeBean;
import com.vr9.cv62.tvl.service.BackgroundService1;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;

import app.planting.data.AppInfoRepository;
import app.planting.support.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

/**
 * The focus main screen and the screens around it: settings, reminder, permissions, white list and
 * the focus guard.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusScreensTest {
    /**
     * A new host for each test instance, so shared static state is reset before every test.
     */
    AppHost host = new AppHost();

    /**
     * Opens the focus main screen directly, skipping the launcher path. The cast assumes nothing
     * else is on top once the looper is quiet.
     */
    TreeMainActivity openMain() {
        return (TreeMainActivity) host.open(new Intent(host.app, TreeMainActivity.class));
    }

    /**
     * Returns all objects of the type in the Realm of the given configuration. The Realm instance
     * is left open.
     */
    static <T> List<T> stored(RealmConfiguration config, Class<T> type) {
        return Realm.getInstance(config).where(type).findAll();
    }

    @Test
    public void firstOpenSeedsTreesMusicTagAndDefaultSetting() {
        TreeMainActivity main = openMain();
        assertEquals(3, stored(AppUtils.buildTreeConfig(), TreeBean.class).size());
        assertEquals(3, stored(AppUtils.buildMusicConfig(), MusicBean.class).size());
        assertEquals(1, stored(AppUtils.buildTagConfig(), TagBean.class).size());
        List<FocusSettingBean> settings = stored(AppUtils.buildFocusSettingConfig(), FocusSettingBean.class);
        assertEquals(1, settings.size());
        assertEquals(25, settings.get(0).settingTime);
        // The clock text follows the seeded 25-minute setting, shown as minutes and seconds.
        assertEquals("25:00", main.tvTime.getText().toString());
        assertEquals(main.getString(R.string.zero), main.tvFocusTime.getText().toString());
        assertEquals(4, stored(AppUtils.buildTreeConfig(), TreeBean.class).get(0).state.size());
    }

    @Test
    public void todaysMinutesResetOnANewDayOnly() {
        SPUtils.getInstance().put("todayTime", 40);
        SPUtils.getInstance().put("open_app_time", System.currentTimeMillis());
        openMain();
        assertEquals(40, SPUtils.getInstance().getInt("todayTime"));
        // Moves the stored open time back 86,400,000 ms, one day. The 40 minutes that survived the
        // same-day reopen are then expected to reset to 0.
        SPUtils.getInstance().put("open_app_time", System.currentTimeMillis() - 86_400_000L);
        openMain();
        assertEquals(0, SPUtils.getInstance().getInt("todayTime"));
    }

    @Test
    public void minutesPickerSetsTheLengthThatPlantStarts() {
        openMain();
        // Opens the minutes picker. Its tvTime shows the bare minute count, 25 at first.
        host.click(R.id.ivTimeFrame);
        TextView minutes = host.top().findViewById(R.id.tvTime);
        assertEquals("25", minutes.getText().toString());
        BitmapScrollPicker picker = host.top().findViewById(R.id.pickerTime);
        // With seven slots, a leftward drag of two slot widths rounds to two steps forward. From
        // 25 the shown value becomes 35, so each item here is 5 minutes.
        PlantingTest.drag(picker, -2 * picker.getWidth() / 7f, 0);
        assertEquals("35", minutes.getText().toString());
        host.click(R.id.tvPlant);
        // The plant button passes the picked length on to PlantingActivity's focusSetting.
        assertEquals(35, ((PlantingActivity) host.top()).focusSetting.settingTime);
    }

    @Test
    public void storedTagWithoutABuiltOnePlantsWithTheFirstTag() {
        // Stored before the first open with a tag name that no seeded tag has. The session result
        // is expected to carry the default tag name instead.
        FocusSettingBean stored = Realm.getInstance(AppUtils.buildFocusSettingConfig()).createObject(FocusSettingBean.class);
        stored.treeName = "松树";
        stored.tagName = "学习";
        stored.music = "雨声";
        stored.settingTime = 30;
        openMain();
        host.click(R.id.ivTimeFrame);
        host.click(R.id.tvPlant);
        host.idle(Duration.ofSeconds(15));
        assertEquals("未设定", ((PlantingActivity) host.top()).focusResult.tagName);
    }

    @Test
    public void reminderChoiceIsStoredAndShownAgain() {
        TreeSettingActivity setting = (TreeSettingActivity) host.open(new Intent(host.app, TreeSettingActivity.class));
        assertEquals(setting.getString(R.string.remind_voice), setting.tvRemindType.getText().toString());
        host.click(R.id.clEndRemind);
        host.click(R.id.tv_no);
        assertEquals(2, SPUtils.getInstance().getInt("voice_mode_type"));
        // Finishing and reopening makes the new screen read the label back from storage, not from
        // the old screen's state.
        setting.finish();
        setting = (TreeSettingActivity) host.open(new Intent(host.app, TreeSettingActivity.class));
        assertEquals(setting.getString(R.string.remind_no), setting.tvRemindType.getText().toString());
    }

    @Test
    public void permissionRowsStoreTheRealGrantsAndTheBarHides() {
        // Usage access is granted through AppOpsManager before the screen opens, so the overlay
        // row is the one still shown as denied.
        shadowOf(host.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), host.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        TreeMainActivity main = openMain();
        assertEquals(View.VISIBLE, main.clPermission.getVisibility());
        host.click(R.id.clPermission);
        assertEquals(host.app.getString(R.string.permission_denied), ((TextView) host.top().findViewById(R.id.tvWindowsState)).getText().toString());
        host.click(R.id.clWindowsBar);
        // The overlay row starts the system settings screen. AppHost puts it in outside because it
        // names no activity of this app.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, host.outside.get(0).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay grant is given while the app is away. The background and foreground round
        // trip makes the screen store both grants as true.
        host.background();
        host.foreground();
        assertTrue(SPUtils.getInstance().getBoolean("openUseBar"));
        assertTrue(SPUtils.getInstance().getBoolean("openWindowsBar"));
        host.click(R.id.clNotification);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, host.outside.get(1).getAction());
        host.click(R.id.ivPageBack);
        // Back on the main screen with both grants stored, the permission bar is hidden.
        assertEquals(View.GONE, main.clPermission.getVisibility());
    }

    @Test
    public void tappedAppJoinsTheWhiteListAndSwitchingOffClearsIt() {
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.example.reader";
        reader.applicationInfo = new ApplicationInfo();
        reader.applicationInfo.packageName = reader.packageName;
        // Installs one package in Robolectric's package manager. The test then expects it as the
        // list's first row.
        shadowOf(host.app.getPackageManager()).installPackage(reader);
        WhiteListActivity list = (WhiteListActivity) host.open(new Intent(host.app, WhiteListActivity.class));
        assertFalse(list.sUseWhiteList.isChecked());
        // Tapping the row saves the app and also switches the white list on.
        list.rvAppItem.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, AppInfoRepository.countByPackageName("com.example.reader"));
        assertTrue(list.sUseWhiteList.isChecked());
        list.sUseWhiteList.performClick();
        assertEquals(0, AppInfoRepository.queryAppInfos().size());
        // Reading with a default of true shows false was actually stored when the switch went off.
        assertFalse(PreferenceUtil.getBoolean("use_white_list", true));
    }

    @Test
    public void guardBringsTheFocusBackUnlessTheAppIsWhiteListed() {
        SPUtils.getInstance().put("openUseBar", true);
        SPUtils.getInstance().put("openWindowsBar", true);
        openMain();
        host.click(R.id.tvStartFocus);
        host.background();
        // Going to the background makes the app start BackgroundService1. Robolectric only queues
        // that intent, so the test builds and starts the service itself.
        Intent service = shadowOf(host.app).getNextStartedService();
        assertEquals(BackgroundService1.class.getName(), service.getComponent().getClassName());
        // onStartCommand posts the check to the main looper straight away. The check then posts
        // itself again every second.
        Robolectric.buildService(BackgroundService1.class, service).create().startCommand(0, 1);
        // A foreground event for another package within the last ten seconds makes it the package
        // the check reads.
        shadowOf(host.app.getSystemService(UsageStatsManager.class)).addEvent("com.example.reader",
                System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // One second of looper time runs the check. The package is not this app and the white list
        // is off, so PlantingActivity is started with REORDER_TO_FRONT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = shadowOf(host.app).getNextStartedActivity();
        assertEquals(PlantingActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        AppInfo reader = new AppInfo();
        reader.setPackageName("com.example.reader");
        AppInfoRepository.saveAppInfo(reader);
        PreferenceUtil.put("use_white_list", true);
        // With the package saved and the white list on, the checks in these two seconds start
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}

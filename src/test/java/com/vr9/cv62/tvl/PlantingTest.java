/*
 * Robolectric tests of PlantingActivity. Each test starts a session from TreeMainActivity's start
 * button, drives it with AppHost clicks and looper time, and then checks stored FocusResultBean
 * rows, tree counts, todayTime, dialogs, the vibrator, MusicPlayer and share intents. Session time
 * is looper time, so one host.idle call can carry a whole 25-minute session. drag builds its touch
 * events by hand and is also used by FocusScreensTest.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.vr9.cv62.tvl.bean.FocusResultBean;
import com.vr9.cv62.tvl.bean.TreeBean;

import app.planting.support.AppUtils;
import app.planting.support.MusicPlayer;

import io.realm.Realm;
import io.realm.RealmQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * A focus session from the main focus screen: its end, giving up, rest, music and the share card.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantingTest {
    AppHost host = new AppHost();

    /**
     * Opens the main screen and taps start. The cast assumes the tap leaves PlantingActivity on
     * top.
     */
    PlantingActivity plant() {
        host.open(new Intent(host.app, TreeMainActivity.class));
        host.click(R.id.tvStartFocus);
        return (PlantingActivity) host.top();
    }

    List<FocusResultBean> results() {
        // Every stored session result, read through a Realm opened on the results configuration.
        return Realm.getInstance(AppUtils.buildFocusResultConfig()).where(FocusResultBean.class).findAll();
    }

    /** Drags a view sideways (dx) or up and down (dy) as a finger would. */
    static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Sends down, move and up events at 0, 10 and 20 ms. The up event repeats the move's point
        // because ScrollPickerView takes its offset from the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void sessionRunToItsEndIsRecordedAndGrowsTheTree() {
        // Reminder mode 1, from which the end of the test expects a 1000 ms vibration.
        SPUtils.getInstance().put("voice_mode_type", 1);
        PlantingActivity planting = plant();
        // The full default length of 25 minutes passes on the looper, which ends the session.
        host.idle(Duration.ofMinutes(25));
        assertTrue(host.texts().contains(planting.getString(R.string.great_praise)));
        assertTrue("success dialog", host.texts().contains("种植成功"));
        assertEquals("one record a session", 1, results().size());
        FocusResultBean result = results().get(0);
        assertTrue(result.isSuccess);
        assertEquals(25, result.time);
        RealmQuery<TreeBean> tree = Realm.getInstance(AppUtils.buildTreeConfig()).where(TreeBean.class);
        // RealmQuery.equalTo adds the filter to this query object, so findFirst below uses it even
        // though the return value is dropped.
        tree.equalTo("name", planting.getString(R.string.free_tree_name));
        assertEquals(1, tree.findFirst().amount);
        assertEquals(25, SPUtils.getInstance().getInt("todayTime"));
        assertEquals("vibration reminder", 1000, shadowOf(host.app.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void cancelInsideTheWindowLeavesNoRecord() {
        plant();
        // Cancelling right after the start returns to the main screen, with no record stored and
        // todayTime still 0.
        host.click(R.id.tvCancelFocus);
        assertTrue(host.top() instanceof TreeMainActivity);
        assertTrue(results().isEmpty());
        assertEquals(0, SPUtils.getInstance().getInt("todayTime"));
    }

    @Test
    public void confirmedGiveUpStoresElapsedMinutesAndKillsTheTree() {
        PlantingActivity planting = plant();
        host.idle(Duration.ofSeconds(150));
        host.click(R.id.tvCancelFocus);
        // Cancelling later asks first; tvEnsure confirms the give-up.
        host.click(R.id.tvEnsure);
        FocusResultBean result = results().get(0);
        assertFalse(result.isSuccess);
        // 150 seconds is 2.5 minutes and the stored time is 2, so elapsed time is cut to whole
        // minutes, not rounded.
        assertEquals(2, result.time);
        assertEquals(R.mipmap.ic_tree_dead, shadowOf(planting.ivTreeType.getDrawable()).getCreatedFromResId());
        assertTrue("comfort dialog", host.texts().contains("没关系，下次继续加油"));
    }

    @Test
    public void restCountsDownAndTheMainScreenResumesIt() {
        plant();
        host.click(R.id.flRest);
        host.click(R.id.tvEnsure);
        host.idle(Duration.ofSeconds(3));
        // After 3 s the rest shows 09:57, a ten-minute countdown.
        assertTrue(host.texts().contains("09:57"));
        host.click(R.id.tvCancelFocus);
        TreeMainActivity main = (TreeMainActivity) host.top();
        host.idle(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, main.tvRestTime.getVisibility());
        assertEquals(main.getString(R.string.left_rest), main.tvFocusTime.getText().toString());
        // On the main screen the rest keeps counting: tvRestTime is shown and still in its tenth
        // minute.
        assertTrue(main.tvRestTime.getText().toString().startsWith("09:"));
        host.idle(Duration.ofSeconds(55));
        host.background();
        host.idle(Duration.ofSeconds(60));
        host.foreground();
        host.idle(Duration.ofSeconds(1));
        // The timeline is 3 + 2 + 55 s, then 60 s in the background and 1 s after return, 121 s in
        // all. The countdown is expected near 07:59, so the prefix shows the rest kept running
        // while the screen was stopped.
        assertTrue("goes on after a restart", main.tvRestTime.getText().toString().startsWith("07:5"));
    }

    @Test
    public void discTogglesMusicAndItsWheelChoosesTheTrack() {
        PlantingActivity planting = plant();
        assertTrue(MusicPlayer.isPlaying());
        host.click(R.id.ivPlayer);
        assertFalse(MusicPlayer.isPlaying());
        host.idle(Duration.ofSeconds(1));
        host.click(R.id.ivPlayer);
        assertTrue(MusicPlayer.isPlaying());

        // performLongClick does not run the looper the way host.click does, so settle is called to
        // let the wheel appear.
        planting.ivPlayer.performLongClick();
        host.settle();
        View wheel = planting.findViewById(R.id.wpMusic);
        // An upward drag of a fifth of the wheel's height is expected to select the track at index
        // 1.
        drag(wheel, 0, -wheel.getHeight() / 5f);
        host.click(R.id.tvEnsure);
        assertEquals(planting.allMusics.get(1).playUrl, MusicPlayer.playUrl);
        assertTrue(MusicPlayer.isPlaying());
    }

    @Test
    public void wheelConfirmedUntouchedKeepsTheCurrentTrack() {
        // A previous result names the track, and confirming the wheel without a drag is expected
        // to keep that track selected.
        FocusResultBean last = Realm.getInstance(AppUtils.buildFocusResultConfig()).createObject(FocusResultBean.class);
        last.treeType = "松树";
        last.tagName = "未设定";
        last.musicType = "溪流";
        last.settingTime = 25;
        PlantingActivity planting = plant();
        planting.ivPlayer.performLongClick();
        host.settle();
        host.click(R.id.tvEnsure);
        assertEquals("溪流", planting.selectedMusic.name);
    }

    @Test
    public void shareCardSavesWithStorageGrantAndAsksWithout() {
        PlantingActivity planting = plant();
        host.idle(Duration.ofSeconds(15));
        host.click(R.id.flShare);
        host.click(R.id.tvSave);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("storage prompt", prompt.isShowing());
        // Presses the dialog's positive button, then gives a denied answer by calling
        // onRequestPermissionsResult directly with request code 1011.
        prompt.findViewById(android.R.id.button1).performClick();
        planting.onRequestPermissionsResult(1011, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(planting.getString(R.string.permission_write_storage), toastText());

        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.click(R.id.tvSave);
        assertEquals(planting.getString(R.string.picture_saved), toastText());
        // With the grant, saving makes one insert, which Robolectric's content resolver records.
        assertEquals(1, shadowOf(host.app.getContentResolver()).getInsertStatements().size());

        host.click(R.id.flShare);
        host.click(R.id.tvShare);
        // The chooser is the latest outside intent, because AppHost keeps there the intents that
        // name no screen of this app.
        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    static String toastText() {
        // Finds the message TextView inside the latest toast's view and returns its text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}

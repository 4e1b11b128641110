/*
 * Runs one timed focus session on screen. initView reads the FocusSettingBean passed in the
 * intent, looks up the matching tree, track and tag in their own Realm stores, then starts the
 * focus countdown, the spinning player disc and the music. Each tick grows the tree picture and
 * counts down a ten-tick window in which leaving simply cancels. When that window closes, a
 * FocusSettingBean copy and a FocusResultBean record are written, and leaving becomes giving up.
 * The session ends by running out (success record, tree count plus one), by the give-up dialog, or
 * by leaving; onDestroy closes the stores and, for an unfinished given-up session, writes the
 * record's end.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.planting.RecordEndTransaction;
import app.planting.StoragePermissionCallback;
import app.planting.StoragePermissionCallbackAlt;
import app.planting.support.AppUtils;
import app.planting.support.DateUtils;
import app.planting.support.MediaUtils;
import app.planting.support.MusicPlayer;
import app.planting.support.PermissionHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.itheima.wheelpicker.WheelPicker;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FocusResultBean;
import com.vr9.cv62.tvl.bean.FocusSettingBean;
import com.vr9.cv62.tvl.bean.MusicBean;
import com.vr9.cv62.tvl.bean.TagBean;
import com.vr9.cv62.tvl.bean.TreeBean;
import com.vr9.cv62.tvl.service.BackgroundService1;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.VibrateUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PlantingActivity extends BaseActivity {


    /**
     * These views are bound by ButterKnife from the layout ids. ivPageBack and clEndView are
     * hidden in initView, and ivPageBack is shown again only by showFinishedUi.
     */
    @BindView(R.id.clPlayerTip)
    public ConstraintLayout clPlayerTip;

    @BindView(R.id.tvFocusTimeTitle)
    public TextView tvFocusTimeTitle;

    @BindView(R.id.ivTreeType)
    public ImageView ivTreeType;

    @BindView(R.id.vTagColor)
    public View vTagColor;

    @BindView(R.id.tvTagName)
    public TextView tvTagName;

    @BindView(R.id.tvTime)
    public TextView tvTime;

    @BindView(R.id.tvFocusTip)
    public TextView tvFocusTip;

    @BindView(R.id.ivPlayer)
    public ImageView ivPlayer;

    @BindView(R.id.tvRest)
    public TextView tvRest;

    @BindView(R.id.tvRestTime)
    public TextView tvRestTime;

    @BindView(R.id.ivBlink)
    public ImageView ivBlink;

    @BindView(R.id.tvCancelFocus)
    public TextView tvCancelFocus;

    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;


    @BindView(R.id.clEndView)
    public ConstraintLayout clEndView;

    @BindView(R.id.flStatistics)
    public FrameLayout flStatistics;

    @BindView(R.id.flRest)
    public FrameLayout flRest;

    @BindView(R.id.flShare)
    public FrameLayout flShare;

    //是否为放弃状态 0不放弃,1放弃
    public int giveUpMode = 0;

    public List<String> restMinutes;//休息时间列表


    /**
     * Ticks left in the cancel window. Each focus tick lowers it by one. The tick that brings it
     * to exactly 0 switches to give-up mode and creates the records. Below 0 nothing more happens.
     */
    public int cancelTime = 10;


    /**
     * Five stores, each opened with its own configuration in initView and closed together in
     * onDestroy. They stay null if initView returns early, which is why onDestroy checks
     * settingRealm.
     */
    public Realm settingRealm;
    public Realm treeRealm;
    public Realm musicRealm;
    public Realm resultRealm;
    public Realm tagRealm;
    /**
     * Found by name from focusSetting in initView and used as live objects. tag may be null, and
     * the colour view is then left unset.
     */
    public TreeBean tree;
    public MusicBean selectedMusic;
    /**
     * Created only when cancelTime reaches 0, so it is null during the cancel window. giveUpMode
     * is set to 1 on the same tick, so giveUpMode != 0 means it exists.
     */
    public FocusResultBean focusResult;
    /**
     * Only tracks with isLock false or isVipUnlock true. It is used only to decide whether the
     * music picker gets filled.
     */
    public RealmResults<MusicBean> unlockedMusics;
    public RealmResults<MusicBean> allMusics;
    /**
     * Whether music counts as playing. Each change is followed by updatePlayAnimation, so the disc
     * spins only while this is true.
     */
    public boolean playing = true;
    public boolean focusCompleted = false;
    public SPUtils prefs = SPUtils.getInstance();
    public List<String> musicNames = new ArrayList<>();

    /**
     * Row chosen in the music wheel, used as an index into musicNames.
     */
    public int selectedMusicIndex;


    /**
     * Session length in minutes from focusSetting. The timer's total is focusMinutes * 60000 ms,
     * e.g. 25 → 1,500,000.
     */
    public long focusMinutes;

    /**
     * Wall-clock time when the screen was set up. It becomes the result record's start time.
     */
    public long startMillis;

    /**
     * Milliseconds of focus so far, set on each tick as total minus remaining. It freezes when
     * focusTimer is cancelled, and the minute totals are computed from it.
     */
    public long elapsedMillis;
    /**
     * Minutes already counted for today when this activity was created. Every write of "todayTime"
     * below is this base plus this session's minutes, so repeated writes replace each other
     * instead of adding up.
     */
    public int todayTimeBase = prefs.getInt("todayTime");

    public TagBean tag;

    /**
     * Minutes chosen in the rest wheel, as text from "1" to "60". startRestTimer parses it.
     */
    public String restMinuteText;

    public CountDownTimer focusTimer;

    /**
     * At most one rest countdown runs, because confirming a new rest cancels the old one first.
     */
    public CountDownTimer restTimer;

    /**
     * Set by a long press on the player so that the click following it is dropped instead of
     * toggling playback.
     */
    public boolean ignorePlayClick;

    /**
     * Settings passed in the intent under "focusSetting". They supply the tree, track and tag
     * names and the minutes.
     */
    public FocusSettingBean focusSetting;


    @Override
    public int getLayout() {
        return R.layout.activity_planting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Turns off the swipe-back gesture, so leaving goes through onBackPressed or the buttons.
        getSwipeBackLayout().setEnableGesture(false);
        EventBus.getDefault().register(this);
        // With "isFocusing" false (default true), no session is running. If the main screen is
        // already on top, setup stops here and every store, timer and the player stay unset.
        // Otherwise the main screen is opened and setup still runs.
        if (!prefs.getBoolean("isFocusing",true)){
            if (ActivityUtils.getTopActivity()instanceof TreeMainActivity){
                return;
            }else{
                Intent intent = new Intent(this, TreeMainActivity.class);
                startActivity(intent);
            }
        }
        BFYAdMethod.initAd(this, com.blankj.utilcode.util.AppUtils.getAppPackageName() + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);


        // Taken before the stores open, so the record's start time is the moment this screen was
        // set up.
        startMillis = System.currentTimeMillis();
        ivPageBack.setVisibility(View.GONE);
        clEndView.setVisibility(View.GONE);
        // The player tip hides itself after ten seconds.
        clPlayerTip.postDelayed(() -> clPlayerTip.setVisibility(View.GONE), 10000);
        giveUpMode = 0;
        settingRealm = Realm.getInstance(AppUtils.buildFocusSettingConfig());
        treeRealm = Realm.getInstance(AppUtils.buildTreeConfig());
        musicRealm = Realm.getInstance(AppUtils.buildMusicConfig());
        resultRealm = Realm.getInstance(AppUtils.buildFocusResultConfig());
        tagRealm = Realm.getInstance(AppUtils.buildTagConfig());
        // A track is offered if isLock == false OR isVipUnlock == true.
        RealmQuery<MusicBean> qMusic = musicRealm.where(MusicBean.class);
        qMusic.equalTo("isLock", false);
        qMusic.or();
        qMusic.equalTo("isVipUnlock", true);
        unlockedMusics = qMusic.findAll();
        allMusics = musicRealm.where(MusicBean.class).findAll();

        // The tree, track and tag are looked up by name. If names repeat, findFirst takes the
        // first match.
        focusSetting = getIntent().getParcelableExtra("focusSetting");
        RealmQuery<TreeBean> qTree = treeRealm.where(TreeBean.class);
        qTree.equalTo("name", focusSetting.getTreeName());
        tree = qTree.findFirst();
        RealmQuery<MusicBean> qSelectedMusic = musicRealm.where(MusicBean.class);
        qSelectedMusic.equalTo("name", focusSetting.getMusic());
        selectedMusic = qSelectedMusic.findFirst();
        RealmQuery<TagBean> qTag = tagRealm.where(TagBean.class);
        qTag.equalTo("tagName", focusSetting.getTagName());
        tag = qTag.findFirst();
        focusMinutes = focusSetting.getSettingTime();

        // Until the first tick, tvTime shows the set minutes in the setting_time format.
        tvTime.setText(String.format(getString(R.string.setting_time), String.valueOf(focusSetting.getSettingTime())));
        // With the "tree_start" flag set, the tag label shows the fixed text instead.
        if (PreferenceUtil.getBoolean("tree_start", false)) {
            tvTagName.setText("专注");
        }

        // Growth stage 0 is the starting picture. Stages 1 to 3 are loaded by the countdown as it
        // advances.
        if (tree.getState().get(0) != null) {
            Glide.with(this)
                    .load(Objects.requireNonNull(tree.getState().get(0)).getPicUrl())
                    .into(ivTreeType);
        }

        if (tag != null) {
            vTagColor.setBackgroundResource(tag.getTagColor());
        }

        // The timer starts first, then the disc animation (playing starts true), then playback of
        // selectedMusic, then the names used by the picker.
        startFocusTimer(this);

        updatePlayAnimation();// 旋转动画开启

        playMusic();// 音乐播放开启

        loadMusicNames();// 加载播放列表

        /**
         *  长按旋转盘进入音乐选择面板
         */
        ivPlayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                Log.e("PlantingActivity", "onLongClick");
                showBgmPicker();
                ignorePlayClick = true;
                // Returning false leaves the long press unconsumed, so Android can still deliver a
                // click when the finger lifts. ignorePlayClick makes the ivPlayer case swallow
                // that one click.
                return false;

            }
        });


        // Whenever MusicPlayer calls its playListener, the current selectedMusic is played again,
        // whatever URL is passed.
        MusicPlayer.playListener = url -> playMusic();


    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivPageBack, R.id.tvCancelFocus, R.id.flStatistics, R.id.flRest, R.id.flShare,R.id.ivPlayer})
    public void onClick(View view) {
        // Each case that leaves for TreeMainActivity does so only when it is not already the top
        // activity.
        switch (view.getId()) {
            case R.id.ivPageBack:

                // The back arrow is shown only after the session ends. It finishes, posts event 4
                // and opens the main screen, unless that screen is already on top; in that case
                // nothing happens.
                if (ActivityUtils.getTopActivity()instanceof TreeMainActivity){

                }else {
                    finish();
                    postEventBus(4, null);
                    Intent intent = new Intent(PlantingActivity.this, TreeMainActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tvCancelFocus:


                // giveUpMode 0 means the cancel window is still open and no record exists yet. The
                // session is dropped without writing a result or adding to today's time.
                if (giveUpMode == 0) {
                    stopService();
                    focusTimer.cancel();
                    prefs.put("isFocusing", false);
                    finish();
                    if (ActivityUtils.getTopActivity()instanceof TreeMainActivity){

                    }else {
                        Intent cancelFocusIntent = new Intent(PlantingActivity.this, TreeMainActivity.class);
                        startActivity(cancelFocusIntent);
                    }




                } else {
                    // After the window, cancelling needs confirmation in the give-up dialog.
                    showGiveUpDialog();
                }
                break;
            // The statistics button has no action here.
            case R.id.flStatistics:
                break;
            case R.id.flRest:
                showRestPicker();
                break;
            case R.id.flShare:
                showShareDialog();
                break;
            case R.id.ivPlayer:
                // Skips the click that a long press leaves behind (see the long-click listener in
                // initView).
                if (ignorePlayClick) {
                    ignorePlayClick = false;
                    return;
                }
                // Toggles playing, then updates the disc and calls playMusic with the current
                // track in either direction.
                if (playing) {
                    playing = false;
                } else {
                    playing = true;
                }
                updatePlayAnimation();
                playMusic();
                break;
        }

    }


    @SuppressLint("CheckResult")
    public final void startRestTimer() {
        // "isResting" stays true until a rest countdown finishes, here or on the main screen, or
        // the session is given up after the cancel window.
        prefs.put("isResting", true);
        // Minutes are converted to ms with int arithmetic. The largest choice, 60, gives
        // 3,600,000. Example: "10" → 600,000.
        long restTimeValue = Integer.parseInt(restMinuteText) * 60 * 1000;

        restTimer = new CountDownTimer(restTimeValue, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining ms is saved every second and shown as mm:ss in GMT, so a plain
                // duration is not shifted by the time zone: 125,000 → "02:05".
                prefs.put("restTime", millisUntilFinished);
                if (millisUntilFinished > 0) {
                    tvRestTime.setText(DateUtils.formatTimestampGmt(millisUntilFinished, "mm:ss"));
                }
            }

            @Override
            public void onFinish() {
                // Ending the rest brings back the focus tip in place of the rest views.
                prefs.put("isResting", false);
                tvFocusTip.setVisibility(View.VISIBLE);
                tvRest.setVisibility(View.GONE);
                tvRestTime.setVisibility(View.GONE);
            }
        };
        restTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cleared on every destroy, whatever state the session ended in.
        prefs.put("isFocusing", false);
        super.onDestroy();

        // These steps run even when initView returned early. The timer cancels are guarded because
        // the timers may never have been made.
        stopService();
        MusicPlayer.release();
        playing = false;
        if (focusTimer != null) {
            focusTimer.cancel();
        }
        // The rest countdown ends with this screen. Unless the session was given up below,
        // "isResting" stays set, so the main screen goes on from the stored "restTime".
        if (restTimer != null) {
            restTimer.cancel();
        }
        // A session given up after the window and not completed gets its end written here. Minutes
        // = (elapsedMillis + 1000) / 60000, e.g. 299,000 ms → 300,000 / 60000 = 5. The date string
        // is the start time formatted as yyyy.MM.dd in GMT.
        if (giveUpMode != 0 && !focusCompleted) {
            resultRealm.executeTransaction(realm -> {
                focusResult.setEndTime(System.currentTimeMillis());
                focusResult.setTime((elapsedMillis + 1000) / 60000);
                focusResult.setTimeStr(DateUtils.formatTimestampGmt(focusResult.getStartTime(), "yyyy.MM.dd"));
            });
            // The cast applies to the sum before the division, so this adds the same minutes as
            // the record. It replaces any earlier "todayTime" written from the same base.
            prefs.put("todayTime", todayTimeBase + (int) (elapsedMillis + 1000) / 60000);
            // Giving up also ends a rest started on this screen, so it is not resumed from
            // "restTime".
            if (restTimer != null) {
                prefs.put("isResting", false);
            }
            updatePlayAnimation();
        }
        // All five stores are opened together, so settingRealm alone tells whether they were
        // opened.
        if (settingRealm != null) {
            settingRealm.close();
            treeRealm.close();
            musicRealm.close();
            resultRealm.close();
            tagRealm.close();
        }
    }



    @Override
    public void onBackPressed() {

        // The default of true matches initView: only an explicit false counts as no running
        // session.
        if (prefs.getBoolean("isFocusing",true)){
            // Inside the cancel window, back ends the session. elapsedMillis is then under a
            // minute, so (int) elapsedMillis / 60000 adds 0 to todayTime.
            if (giveUpMode == 0) {
                finish();
                stopService();
                focusTimer.cancel();
                prefs.put("isFocusing", false);
                prefs.put("todayTime", todayTimeBase + (int) elapsedMillis / 60000);
                if (ActivityUtils.getTopActivity()instanceof TreeMainActivity){

                }else {
                    postEventBus(4, null);
                    Intent intent = new Intent(this, TreeMainActivity.class);
                    startActivity(intent);
                }

            } else {
                // Once the window has closed, back opens the give-up confirmation instead of
                // leaving.
                showGiveUpDialog();
            }
        }else{

            // When the session is over or never ran, back goes to the main screen. If that screen
            // is already on top, back does nothing.
            if (ActivityUtils.getTopActivity()instanceof TreeMainActivity){

            }else {
                finish();
                postEventBus(4, null);
                Intent intent = new Intent(this, TreeMainActivity.class);
                startActivity(intent);
            }


        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Going to the background starts BackgroundService1 only while a session is running.
        if (prefs.getBoolean("isFocusing",true)) startService(); //切到后台
    }

    // 启动服务
    public void startService() {
        // Both "openUseBar" and "openWindowsBar" must be true. SPUtils.getBoolean without a
        // default reads false for an unset key.
        if (prefs.getBoolean("openUseBar")) {
            if (prefs.getBoolean("openWindowsBar")) {
                startService(new Intent(this, BackgroundService1.class));
            }
        }
    }

    //停止服务
    public void stopService() {
        // Called on each way out of a session. Android treats stopping a service that is not
        // running as a no-op, so callers need no check.
        stopService(new Intent(this, BackgroundService1.class));
    }

    /**
     * 旋转盘动画
     */
    public final void updatePlayAnimation() {
        // One full turn around the view's centre every 5000 ms at constant speed, restarting
        // forever. A new animation is built on each call and replaces any running one.
        RotateAnimation rotateAnimation = new RotateAnimation(0f,
                360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        if (playing) {
            ivPlayer.startAnimation(rotateAnimation);
        } else {
            ivPlayer.clearAnimation();
        }
    }

    public final void playMusic() {

        // Hands the current track's URL to MusicPlayer, so selectedMusic must already be found.
        MusicPlayer.play(selectedMusic.getPlayUrl());
    }


    /**
     * 显示放弃专注Dialog
     */
    public final void showGiveUpDialog() {
        // Neither back nor an outside touch closes this dialog; only confirm, cancel or ivDismiss
        // do.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_give_up)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .bindData(layer -> {
                    ImageView ivTree = layer.getView(R.id.ivTree);
                    AppUtils.setTreeImage(tree.getName(), ivTree);
                })
                .onClick(R.id.tvEnsure, (layer, v) -> {
                    // Confirming gives up. The countdown stops, so elapsedMillis stays at its last
                    // tick, and RecordEndTransaction is given this activity to write the record's
                    // end.
                    stopService();
                    focusTimer.cancel();
                    prefs.put("isFocusing", false);
                    resultRealm.executeTransaction(new RecordEndTransaction(PlantingActivity.this));
                    // Minutes here truncate elapsedMillis / 60000 with no extra second. Because
                    // giveUpMode stays 1 and focusCompleted stays false, onDestroy later rewrites
                    // todayTime from the same base using (elapsedMillis + 1000) / 60000; e.g.
                    // 119,500 ms gives 1 here and 2 there.
                    prefs.put("todayTime", todayTimeBase + (int) elapsedMillis / 60000);
                    showFinishedUi();
                    // Shows the record's end time minus its start time as mm:ss, read after
                    // RecordEndTransaction has run.
                    tvTime.setText(DateUtils.formatTimestampGmt(focusResult.getEndTime() - focusResult.getStartTime(), "mm:ss"));
                    // The tree switches to the dead picture and the tip is cleared.
                    ivTreeType.setImageResource(R.mipmap.ic_tree_dead);
                    tvFocusTip.setText("");
                    showFailComfortDialog();

                    prefs.put("isFirstAbandon", false);

                    layer.dismiss();
                })
                .onClick(R.id.tvCancel, (layer, v) -> layer.dismiss())
                .onClickToDismiss(R.id.ivDismiss)
                .show();
    }

    /**
     * 显示BGM选择器
     */
    public final void showBgmPicker() {
        // Back closes this picker but an outside touch does not. The dismiss listener's callbacks
        // are empty.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_pick_bgm)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                    }
                })
                .bindData(this::bindMusicPicker)
                .onClick(R.id.tvEnsure, (layer, v) -> {
                    RealmQuery<MusicBean> q = musicRealm.where(MusicBean.class);
                    // selectedMusicIndex is the wheel's row: the current track's, or the one it was
                    // turned to. It indexes musicNames, which is built from all tracks, not only
                    // the unlocked ones.
                    q.equalTo("name", musicNames.get(selectedMusicIndex));
                    selectedMusic = q.findFirst();
                    // When the chosen track has the URL MusicPlayer already holds and its loaded
                    // flag is false, the flag is set before playMusic is called.
                    if (selectedMusic.getPlayUrl().equals(MusicPlayer.playUrl) && !MusicPlayer.loaded) {
                        MusicPlayer.loaded = true;
                    }
                    // Confirming always sets playing to true and restarts the disc, even if
                    // playback was paused.
                    playing = true;
                    playMusic();
                    updatePlayAnimation();
                    layer.dismiss();
                })
                .onClickToDismiss(R.id.ivDismiss)
                .show();
    }

    public final void bindMusicPicker(AnyLayer layer) {
        loadMusicNames();
        // With no unlocked track, the wheel gets no data and selectedMusicIndex keeps its old
        // value.
        if (unlockedMusics.isEmpty()) return;
        WheelPicker wpMusic = layer.getView(R.id.wpMusic);
        wpMusic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        wpMusic.setData(musicNames);
        // Preselects the current track's row, which confirm plays unless the wheel is turned. If
        // names repeat, the last match wins.
        for (int i = 0; i < musicNames.size(); i++) {
            if (musicNames.get(i).equals(selectedMusic.getName())) {
                wpMusic.setSelectedItemPosition(i);
                selectedMusicIndex = i;
            }
        }
        // Turning the wheel only records the row; nothing plays until confirm.
        wpMusic.setOnItemSelectedListener((picker, data, position) -> selectedMusicIndex = position);
    }

    public final void loadMusicNames() {
        // Builds a fresh list on each call, in allMusics order, so a list already handed to a
        // wheel is not changed under it. With no tracks the list stays empty.
        musicNames = new ArrayList<>();
        if (allMusics != null && allMusics.size() != 0) {
            for (int i = 0; i < allMusics.size(); i++) {
                musicNames.add(Objects.requireNonNull(allMusics.get(i)).getName());
            }
        }


    }

    /**
     * 显示休息时长选择
     */
    public final void showRestPicker() {
        // Rows are "1" to "60" minutes, rebuilt each time the picker opens.
        restMinutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            restMinutes.add(String.valueOf(i + 1));
        }

        AnyLayer.with(this)
                .contentView(R.layout.dialog_pick_rest_time)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        WheelPicker wpTime = layer.getView(R.id.wpTime);
                        wpTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        wpTime.setData(restMinutes);
                        // Row 9 is "10", so confirming without turning the wheel starts a
                        // ten-minute rest.
                        restMinuteText = restMinutes.get(9);
                        wpTime.setSelectedItemPosition(9);
                        wpTime.setOnItemSelectedListener((picker, data, position) -> restMinuteText = restMinutes.get(position));
                    }
                })
                .onClick(R.id.tvEnsure, (layer, v) -> {
                    // A running rest is cancelled before the new one starts, so two countdowns
                    // never write "restTime" at once.
                    if (restTimer != null) {
                        restTimer.cancel();
                    }
                    tvFocusTip.setVisibility(View.GONE);
                    tvRest.setVisibility(View.VISIBLE);
                    tvRestTime.setVisibility(View.VISIBLE);
                    // Until the first tick, the rest time reads in the setting_time format, e.g.
                    // with "10".
                    tvRestTime.setText(String.format(getString(R.string.setting_time), restMinuteText));
                    startRestTimer();
                    layer.dismiss();
                })
                .onClickToDismiss(R.id.ivDismiss)
                .show();
    }

    /**
     * 种植成功dialog
     */
    public final void showPlantSuccess() {
        // Shows the tree's name and picture. Either ivDismiss or tvOK closes it.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_plant_success)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .bindData(layer -> {
                    TextView tvTreeName = layer.getView(R.id.tvTreeName);
                    ImageView ivTree = layer.getView(R.id.ivTree);
                    tvTreeName.setText(tree.getName());
                    AppUtils.setTreeImage(tree.getName(), ivTree);
                })
                .onClickToDismiss(R.id.ivDismiss, R.id.tvOK)
                .show();
    }

    /**
     * 分享树的dialog
     */
    public final void showShareDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_share_tree)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundBlurPercent(0.05f)
                .bindData(layer -> {
                    TextView tvTreeName = layer.getView(R.id.tvTreeName);
                    TextView tvFocusTime = layer.getView(R.id.tvFocusTime);
                    ImageView ivTree = layer.getView(R.id.ivTree);

                    tvTreeName.setText(tree.getName());
                    RealmQuery<FocusResultBean> q = resultRealm.where(FocusResultBean.class);

                    q.equalTo("treeType", focusResult.getTreeType());
                    q.equalTo("settingTime", focusResult.getSettingTime());
                    q.equalTo("musicType", focusResult.getMusicType());
                    q.equalTo("tagName", focusResult.getTagName());
                    q.equalTo("startTime", focusResult.getStartTime());
                    FocusResultBean result = q.findFirst();

                    // A completed session shows today's minutes from "todayTime"; any other state
                    // shows the fail text.
                    if (focusCompleted) {
                        tvFocusTime.setText(String.format(getString(R.string.today_focus_time), String.valueOf(prefs.getInt("todayTime"))));
                    } else {
                        tvFocusTime.setText(R.string.share_fail_tip);
                    }

                    // setTreeImage sets a picture first; Glide then loads growth stage 3 into the
                    // same view and replaces it when loading is done.
                    AppUtils.setTreeImage(tree.getName(), ivTree);
                    Glide.with(this)
                            .load(Objects.requireNonNull(tree.getState().get(3)).getPicUrl())
                            .into(ivTree);
                })
                .onClick(R.id.tvSave, (layer, v) -> {
                    // The card is captured to a bitmap before any permission request, so the image
                    // saved later is the one on screen at the tap.
                    ConstraintLayout clContain = layer.getView(R.id.clContain);
                    Bitmap bitmap = MediaUtils.captureLayout(clContain);
                    // The listener assigned here holds this tap's bitmap. For request code 1011
                    // with the first permission granted, it saves the bitmap; otherwise it shows
                    // the storage-permission toast.
                    permissionsListener = ((requestCode, permissions, grantResults) -> {
                        if (requestCode == 1011 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            MediaUtils.saveBitmap(this, bitmap);
                        } else {
                            ToastUtils.showShort(R.string.permission_write_storage);
                        }
                    });
                    // A request is made only when write and read are both not granted. If either
                    // is granted, the bitmap is saved, a toast confirms it, and the dialog closes.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(this, 1, new StoragePermissionCallback(this));

                    } else {
                        MediaUtils.saveBitmap(this, bitmap);
                        ToastUtils.showShort(R.string.picture_saved);
                        layer.dismiss();
                    }

                })
                .onClick(R.id.tvShare, (layer, v) -> {
                    // Same flow as save, but with request code 2, StoragePermissionCallbackAlt and
                    // shareBitmap; the direct share path shows no toast.
                    ConstraintLayout clContain = layer.getView(R.id.clContain);
                    Bitmap bitmap = MediaUtils.captureLayout(clContain);
                    permissionsListener = ((requestCode, permissions, grantResults) -> {
                        if (requestCode == 1011 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            MediaUtils.shareBitmap(this, bitmap);
                        } else {
                            ToastUtils.showShort(R.string.permission_write_storage);
                        }
                    });
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(this, 2, new StoragePermissionCallbackAlt(this));
                    } else {
                        MediaUtils.shareBitmap(this, bitmap);
                        layer.dismiss();
                    }

                })
                .onClickToDismiss(R.id.ivDismiss)
                .show();
    }

    /**
     * 专注结束 刷新页面
     */
    public final void showFinishedUi() {
        // Shared end state for success and give-up. Music stops, the player and the cancel button
        // go away, and the back arrow and the title show.
        playing = false;
        MusicPlayer.stop();
        tvFocusTimeTitle.setVisibility(View.VISIBLE);
        ivPageBack.setVisibility(View.VISIBLE);
        ivPlayer.clearAnimation();
        ivPlayer.setVisibility(View.GONE);
        clPlayerTip.setVisibility(View.GONE);
        tvCancelFocus.setVisibility(View.GONE);


    }

    public final void showFailComfortDialog() {
        // Closes only through tvOK or ivDismiss, not by back or an outside touch.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_fail_comfort)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .onClick(R.id.tvOK, (layer, v) -> layer.dismiss())
                .onClickToDismiss(R.id.ivDismiss)
                .show();
    }


    /**
     * 专注倒计时
     */
    public final void startFocusTimer(Context context) {
        // Example: 25 minutes → 1,500,000 ms, counted down in 1000 ms ticks.
        long totalTime = focusMinutes * 60 * 1000;
        focusTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 25 minutes with 1,440,000 ms left gives 60,000 ms elapsed.
                elapsedMillis = focusMinutes * 60 * 1000 - millisUntilFinished;
                // cancelTime falls by one each tick from 10. Ticks show "cancel(9)" down to
                // "cancel(1)", and the tenth tick reaches 0 and switches once. Later ticks take it
                // negative and enter neither branch.
                cancelTime--;
                if (cancelTime > 0) {
                    tvCancelFocus.setText(String.format("%s(%d)", getString(R.string.cancel), cancelTime));
                    giveUpMode = 0;
                } else if (cancelTime == 0) {
                    tvCancelFocus.setText(R.string.give_up);
                    giveUpMode = 1;
                    // A copy of this session's settings is stored as a new FocusSettingBean.
                    settingRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            FocusSettingBean settingBean = settingRealm.createObject(FocusSettingBean.class);
                            settingBean.setTreeName(focusSetting.getTreeName());
                            settingBean.setTagName(focusSetting.getTagName());
                            settingBean.setMusic(focusSetting.getMusic());
                            settingBean.setSettingTime(focusSetting.getSettingTime());
                        }
                    });
                    // The result record starts with the tree, minutes, track, tag and start time.
                    // End time, minutes done and success are filled in later by onFinish, the
                    // give-up dialog or onDestroy.
                    resultRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            focusResult = resultRealm.createObject(FocusResultBean.class);
                            focusResult.setTreeType(tree.getName());
                            focusResult.setSettingTime(focusSetting.getSettingTime());
                            focusResult.setMusicType(selectedMusic.getName());
                            focusResult.setPlayUrl(selectedMusic.getPlayUrl());
                            focusResult.setTagName(focusSetting.getTagName());
                            focusResult.setTagColor(Objects.requireNonNull(tag).getTagColor());
                            focusResult.setStartTime(startMillis);
                        }
                    });
                }
                // Progress percent = elapsed / total * 100. From 33 stage 1 is loaded, and from 66
                // stage 2. Past 66 both loads run on each tick, and stage 2 is the later one.
                // Example: 30 minutes with 600,000 ms left gives 1,200,000 / 1,800,000 = 66.7%.
                float total = focusMinutes * 60L * 1000.0f;
                // Ticks with 200 ms or less left change neither the picture nor the time; onFinish
                // sets both.
                if (millisUntilFinished > 200) {
                    if (((total - millisUntilFinished) / total * 100.0f) >= 33) {
                        Glide.with(context)
                                .load(Objects.requireNonNull(tree.getState().get(1)).getPicUrl())
                                .into(ivTreeType);

                    }
                    if (((total - millisUntilFinished) / total * 100.0f) >= 66) {
                        Glide.with(context)
                                .load(Objects.requireNonNull(tree.getState().get(2)).getPicUrl())
                                .into(ivTreeType);
                    }
                    // Above an hour, "mm" would drop the hours, so minutes come from division:
                    // 5,400,000 ms → "90:" plus the "ss" part "00". Below an hour, mm:ss in GMT
                    // keeps the duration free of time-zone shifts.
                    if (millisUntilFinished > 60 * 60 * 1000) {
                        tvTime.setText(String.valueOf(millisUntilFinished / 60000) + ":" + DateUtils.formatTimestampGmt(millisUntilFinished, "ss"));
                    } else {
                        tvTime.setText(DateUtils.formatTimestampGmt(millisUntilFinished, "mm:ss"));
                    }
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onFinish() {
                // focusCompleted is set only here, so it is true exactly when the countdown ran to
                // the end.
                prefs.put("isFocusing", false);
                focusCompleted = true;
                // "voice_mode_type" 0 plays a sound after one second, 1 calls VibrateUtils.vibrate(1000L), and any
                // other value does nothing.
                if (prefs.getInt("voice_mode_type", 0) == 0) {
                    try {
                        new Handler().postDelayed(() -> MediaUtils.playRawSound(PlantingActivity.this, R.raw.failure), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (prefs.getInt("voice_mode_type", 0) == 1) {
                    VibrateUtils.vibrate(1000L);
                }
                // Success path: the service is stopped, the end state is shown, the praise text
                // and the set minutes appear, then stage 3 and the success dialog.
                stopService();
                showFinishedUi();
                tvFocusTip.setText(R.string.great_praise);
                tvTime.setText(String.format(getString(R.string.setting_time), String.valueOf(focusSetting.getSettingTime())));

                Glide.with(context)
                        .load(Objects.requireNonNull(tree.getState().get(3)).getPicUrl())
                        .into(ivTreeType);

                showPlantSuccess();

                // Completes the record. Minutes done is the set minutes, not elapsedMillis, and
                // success is true.
                resultRealm.executeTransaction(realm -> {
                    focusResult.setEndTime(System.currentTimeMillis());
                    focusResult.setTime(focusSetting.getSettingTime());
                    focusResult.setSuccess(true);
                    focusResult.setTimeStr(DateUtils.formatTimestampGmt(focusResult.getStartTime(), "yyyy.MM.dd"));
                });
                // Looks the tree up by the record's tree name inside the tree store's transaction
                // and adds one to its count.
                treeRealm.executeTransaction(realm -> {
                    RealmQuery<TreeBean> treeQuery = treeRealm.where(TreeBean.class);
                    treeQuery.equalTo("name", focusResult.getTreeType());
                    TreeBean tree = treeQuery.findFirst();
                    Objects.requireNonNull(tree).setAmount(tree.getAmount() + 1);
                });

                // todayTime becomes the base plus the full set minutes. Because focusCompleted is
                // now true, onDestroy writes neither the record nor todayTime again.
                prefs.put("todayTime", todayTimeBase + Integer.parseInt(String.valueOf(focusSetting.getSettingTime())));

            }
        }.start();

    }

}

/*
 * Main focus screen: on creation it opens six Realm stores (trees, tree states, tags, music, focus
 * settings, focus results), fills any empty store from bundled JSON assets or built-in defaults,
 * and then shows the duration, tag colour and tree image of either the newest focus result or the
 * first default setting. Daily counters kept in SPUtils are reset on the first open of a new day.
 * A rest countdown resumes from the stored remaining time whenever the "isResting" flag is set.
 * Tapping start builds a FocusSettingBean and hands it to PlantingActivity, onRestart re-reads the
 * stores so the display follows new results, and onDestroy closes every Realm.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FocusResultBean;
import com.vr9.cv62.tvl.bean.FocusSettingBean;
import com.vr9.cv62.tvl.bean.MusicBean;
import com.vr9.cv62.tvl.bean.TagBean;
import com.vr9.cv62.tvl.bean.TreeBean;
import com.vr9.cv62.tvl.bean.TreeStateBean;

import app.planting.support.AppUtils;
import app.planting.support.DateUtils;
import app.planting.support.TagConstants;
import app.planting.support.event.FinishEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.InputStream;
import java.util.Date;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreeMainActivity extends BaseActivity {

    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvStartFocus)
    public TextView tvStartFocus;
    @BindView(R.id.tvTagName)
    public TextView tvTagName;
    @BindView(R.id.vTagColor)
    public View vTagColor;
    @BindView(R.id.ivTreeType)
    public ImageView ivTreeType;
    @BindView(R.id.ivSetting)
    public ImageView ivSetting;
    @BindView(R.id.clPermission)
    public ConstraintLayout clPermission;
    @BindView(R.id.tvFocusTime)
    public TextView tvFocusTime;
    @BindView(R.id.tvRestTime)
    public TextView tvRestTime;


    /**
     * Each store is opened in initView with its own configuration and closed in onDestroy; query
     * results and objects taken from them are only usable between those two points.
     */
    public Realm treeRealm;
    public Realm treeStateRealm;
    public Realm tagRealm;
    public Realm musicRealm;
    public Realm settingRealm;
    public Realm resultRealm;
    /**
     * Settings whose isMyGroup is false; refreshDisplay and the start button read element 0, so
     * this must hold at least one row when they run.
     */
    public RealmResults<FocusSettingBean> settingList;
    /**
     * All stored focus results, unsorted; only its size and emptiness are checked here, while
     * lastResult supplies the values.
     */
    public RealmResults<FocusResultBean> resultList;
    /**
     * Result with the greatest startTime, or null when there are none; it is read only on paths
     * where resultList is non-empty or settingList does not have exactly one row.
     */
    public FocusResultBean lastResult;

    public SPUtils preference = SPUtils.getInstance();

    /**
     * Copy of the persisted "todayTime" counter shown in the focus-time label; checkDailyReset
     * stores 0 for it on a new day.
     */
    public int todayTime;
    /**
     * Rest countdown currently running, if any; it is cancelled before a new one starts, when a
     * focus starts and in onDestroy.
     */
    public CountDownTimer restTimer;



    /**
     * Bulk-inserts every TreeBean described in the "tree.json" asset inside one transaction; any
     * failure, including a parse error, is only printed, and initView calls this only while the
     * tree store is empty.
     */
    public void importTrees() {
        try (InputStream is = getAssets().open("tree.json")) {
            treeRealm.beginTransaction();
            treeRealm.createAllFromJson(TreeBean.class, is);
            treeRealm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the tree-state store from the same "tree.json" asset, parsed as TreeStateBean rows;
     * initView calls it only while that store is empty.
     */
    public void importTreeStates() {
        try (InputStream is = getAssets().open("tree.json")) {
            treeStateRealm.beginTransaction();
            treeStateRealm.createAllFromJson(TreeStateBean.class, is);
            treeStateRealm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads MusicBean rows from the "music.json" asset in one transaction; failures are only
     * printed.
     */
    public void importMusic() {
        try (InputStream is = getAssets().open("music.json")) {
            musicRealm.beginTransaction();
            musicRealm.createAllFromJson(MusicBean.class, is);
            musicRealm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //默认添加标签
    public final void addDefaultTags() {
        // The loop runs once, so only index 0 of the TagConstants arrays is used: one tag with the
        // first name and background is created and marked selected.
        for (int i = 0; i < 1; i++) {
            int index = i;
            tagRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    TagBean tagBean = tagRealm.createObject(TagBean.class);
                    tagBean.setTagName(TagConstants.tagNames[index]);
                    tagBean.setTagColor(TagConstants.tagBackgrounds[index]);
                    if (index == 0) {
                        tagBean.setSelect(true);
                    }
                }
            });
        }
    }

    //默认添加设置
    public final void addDefaultSetting() {
        // Creates the default setting: a duration of 25, the first built-in tag name, and tree and
        // music names from string resources; refreshDisplay and the start button fall back to this
        // row until a result exists.
        settingRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                FocusSettingBean focusSettingBean = settingRealm.createObject(FocusSettingBean.class);
                focusSettingBean.setSettingTime(25L);
                focusSettingBean.setTagName(TagConstants.tagNames[0]);
                focusSettingBean.setTreeName(getString(R.string.free_tree_name));
                focusSettingBean.setMusic(getString(R.string.test_music_name));
            }
        });
    }

    /**
     * Picks its source by counts: with exactly one setting or no results it shows settingList
     * element 0, otherwise the newest result. For example 1 setting and 4 results still use the
     * setting, 2 settings and no results use the setting, and 2 settings and 4 results use
     * lastResult.
     */
    public final void refreshDisplay() {
        todayTime = preference.getInt("todayTime");

        //默认情况，更新展示时间
        if (settingList.size() == 1 || resultList.isEmpty()) {
            FocusSettingBean setting = settingList.get(0);
            tvTime.setText(String.format(getString(R.string.setting_time), String.valueOf(Objects.requireNonNull(setting).getSettingTime())));

            //更新标签颜色
            RealmQuery<TagBean> query = tagRealm.where(TagBean.class);
            query.equalTo("tagName", setting.getTagName());
            TagBean tagBean = query.findFirst();
            if (tagBean != null) {
                vTagColor.setBackgroundResource(tagBean.getTagColor());
            }

            //更新树木Icon
            RealmQuery<TreeBean> treeQuery = treeRealm.where(TreeBean.class);
            treeQuery.equalTo("name", setting.getTreeName());
            TreeBean treeBean = treeQuery.findFirst();

            // The tree image is entry 3 of the tree's state list; requireNonNull makes a tree name
            // with no matching TreeBean throw NullPointerException instead of skipping the image.
            if (Objects.requireNonNull(treeBean).getState().get(3) != null) {
                Glide.with(this).load(Objects.requireNonNull(Objects.requireNonNull(treeBean).getState().get(3)).getPicUrl()).into(ivTreeType);
            }

            // Only the state of exactly one setting and no results shows the zero text; for
            // example 2 settings with no results show the stored todayTime.
            if (settingList.size() == 1 && resultList.isEmpty()) {
                tvFocusTime.setText(R.string.zero);
            } else {
                tvFocusTime.setText(String.format(getString(R.string.main_today_focus_time), String.valueOf(todayTime)));
            }

        } else {
            //更新设置的Time
            tvTime.setText(String.format(getString(R.string.setting_time), String.valueOf(Objects.requireNonNull(lastResult).getSettingTime())));


            //更新标签颜色
            RealmQuery<TagBean> query = tagRealm.where(TagBean.class);
            // Tag and tree are looked up by the names stored on the newest result; an unmatched
            // tag keeps the current background, while an unmatched tree throws through
            // requireNonNull.
            query.equalTo("tagName", lastResult.getTagName());
            TagBean tagBean = query.findFirst();
            if (tagBean != null) {
                vTagColor.setBackgroundResource(tagBean.getTagColor());
            }
            RealmQuery<TreeBean> treeQuery = treeRealm.where(TreeBean.class);
            treeQuery.equalTo("name", lastResult.getTreeType());
            TreeBean treeBean = treeQuery.findFirst();


            // Here state entry 3 is loaded without a null check, so it must exist for every tree a
            // result can name.
            Glide.with(this).load(Objects.requireNonNull(Objects.requireNonNull(treeBean).getState().get(3)).getPicUrl()).into(ivTreeType);
            tvFocusTime.setText(String.format(getString(R.string.main_today_focus_time), String.valueOf(todayTime)));
        }


    }

    @Override
    public int getLayout() {
        return R.layout.activity_tree_main;
    }

    /**
     * Static helper that opens this screen from the given Context with a plain Intent and no
     * extras.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, TreeMainActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        // Runs before any counter is read, so the todayTime shown below is already 0 on the first
        // open of a new day.
        checkDailyReset();
        // 注册事件总线
        EventBus.getDefault().register(this);
        // All six stores must be open before the queries and empty-store checks that follow.
        treeRealm = Realm.getInstance(AppUtils.buildTreeConfig());
        treeStateRealm = Realm.getInstance(AppUtils.buildTreeStateConfig());
        tagRealm = Realm.getInstance(AppUtils.buildTagConfig());
        musicRealm = Realm.getInstance(AppUtils.buildMusicConfig());
        settingRealm = Realm.getInstance(AppUtils.buildFocusSettingConfig());
        resultRealm = Realm.getInstance(AppUtils.buildFocusResultConfig());
        resultList = resultRealm.where(FocusResultBean.class).findAll();
        settingRealm.where(FocusSettingBean.class).findAll();

        // The newest result is found by sorting on startTime descending and taking the first row;
        // with no results lastResult stays null.
        RealmQuery<FocusResultBean> lastQuery = resultRealm.where(FocusResultBean.class);
        lastQuery.sort("startTime", Sort.DESCENDING);
        lastResult = lastQuery.findFirst();

        // Each store is filled only when it has no rows, so assets and defaults are written once
        // and later launches leave existing rows alone.
        if (treeRealm.where(TreeBean.class).findAll().isEmpty()) {
            importTrees();
        }

        if (tagRealm.where(TagBean.class).findAll().isEmpty()) {
            addDefaultTags();
        }
        if (treeStateRealm.where(TreeStateBean.class).findAll().isEmpty()) {
            importTreeStates();
        }

        if (musicRealm.where(MusicBean.class).findAll().isEmpty()) {
            importMusic();

        }

        // Only rows with isMyGroup false count as default settings; if none exist one is created,
        // so settingList.get(0) in refreshDisplay has a row to read.
        RealmQuery<FocusSettingBean> query = settingRealm.where(FocusSettingBean.class);
        query.equalTo("isMyGroup", false);
        settingList = query.findAll();
        if (settingList.isEmpty()) {
            addDefaultSetting();
        }

        // A rest period outlives this screen through the "isResting" flag: when set, the countdown
        // resumes from the stored remaining time; otherwise the rest label is hidden and today's
        // total is shown.
        if (preference.getBoolean("isResting", false)) {
            startRestTimer();
        } else {
            if (restTimer != null) {
                restTimer.cancel();
            }
            todayTime = preference.getInt("todayTime");
            tvFocusTime.setText(String.format(getString(R.string.main_today_focus_time), String.valueOf(todayTime)));
            tvRestTime.setVisibility(View.GONE);
        }

        // Runs after the stores are filled and the rest branch is taken, so it writes its own text
        // over the focus-time label.
        refreshDisplay();

        //未解锁且今日尚未展示时，记录今日已展示
        if (!AppUtils.isUnlocked() && !preference.getBoolean("isFirstClick", true) && !preference.getBoolean("isUsed", false) && !preference.getBoolean("todayShowed")) {
            // Set only when the app is not unlocked, "isFirstClick" is stored as false, "isUsed"
            // is false and the flag is not set yet; checkDailyReset clears it again each new day.
            preference.put("todayShowed", true);
        }

        // Besides the EventBus subscription below, a FinishEvent with code 4 received here also
        // closes the screen; other codes are ignored.
        createEventBus(finishEvent -> {
            Log.e("TreeMainActivity", "initView: ");
            if (finishEvent.getCode() == 4) {
                finish();
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tvStartFocus, R.id.ivSetting, R.id.ivTimeFrame, R.id.clPermission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvStartFocus:
                if (restTimer != null) {
                    restTimer.cancel();
                }

                // Starting a focus ends any rest: the countdown is cancelled and "isResting"
                // cleared so initView and onRestart will not resume it.
                preference.put("isResting", false);
                preference.put("isFocusing", true);

                // If any result exists, the newest result's tree, tag, music and duration are
                // reused; only when there are none is the first default setting copied.
                FocusSettingBean focusSetting = new FocusSettingBean();
                if (!resultList.isEmpty()) {
                    focusSetting.setTreeName(lastResult.getTreeType());
                    focusSetting.setTagName(lastResult.getTagName());
                    focusSetting.setMusic(lastResult.getMusicType());
                    focusSetting.setSettingTime(lastResult.getSettingTime());
                } else {
                    FocusSettingBean setting = settingList.get(0);

                    focusSetting.setTreeName(setting.getTreeName());
                    focusSetting.setTagName(setting.getTagName());
                    focusSetting.setMusic(setting.getMusic());
                    focusSetting.setSettingTime(setting.getSettingTime());
                }
                // Launch is skipped when ActivityUtils.getTopActivity() already returns a PlantingActivity. The flags above
                // are set either way.
                if (!(ActivityUtils.getTopActivity() instanceof PlantingActivity)) {
                    // The parameters travel as the "focusSetting" extra, and the rest label is
                    // hidden at once so this screen shows today's total behind the new one.
                    Intent intent = new Intent(this, PlantingActivity.class);
                    intent.putExtra("focusSetting", focusSetting);
                    startActivity(intent);
                    tvRestTime.setVisibility(View.GONE);
                    tvFocusTime.setText(String.format(getString(R.string.main_today_focus_time), String.valueOf(todayTime)));
                }
                break;

            case R.id.ivSetting:
                if (!(ActivityUtils.getTopActivity() instanceof TreeSettingActivity)) {
                    startActivity(new Intent(this, TreeSettingActivity.class));
                }
                break;
            case R.id.ivTimeFrame:
                if (!(ActivityUtils.getTopActivity() instanceof FocusSettingActivity)) {
                    startActivity(new Intent(this, FocusSettingActivity.class));
                }
                break;

            case R.id.clPermission:
                if (!(ActivityUtils.getTopActivity() instanceof PermissionActivity)) {
                    startActivity(new Intent(this, PermissionActivity.class));

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除事件总线注册
        EventBus.getDefault().unregister(this);
        // "isResting" is cleared only when a timer object exists, so a rest counting down here is
        // not resumed after this screen is destroyed.
        if (restTimer != null) {
            restTimer.cancel();
            preference.put("isResting", false);
        }
        // The stores are closed last; after this settingList, resultList and lastResult must not
        // be touched.
        treeRealm.close();
        treeStateRealm.close();
        tagRealm.close();
        musicRealm.close();
        settingRealm.close();
        resultRealm.close();
    }

    /**
     * Delivered on the main thread; code 4 closes this screen and any other code is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent finishEvent) {
        if (finishEvent.getCode() == 4) {
            finish();
        }
    }

    /**
     * Compares the stored open time with the current day through DateUtils.isSameDay; the default
     * 0 is the epoch, so a first launch also counts as a new day. On a new day it stores the
     * current time and resets "todayTime" to 0 and "todayShowed" to false.
     */
    public final void checkDailyReset() {
        long openTime = preference.getLong("open_app_time", 0L);
        if (!DateUtils.isSameDay(new Date(openTime))) {
            //打开软件时的时间 更新时间
            preference.put("open_app_time", System.currentTimeMillis());
            //修改专注数据的时间
            preference.put("todayTime", 0);
            preference.put("todayShowed", false);

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Repeats the initView queries so the newest result and settings include rows written
        // while this screen was stopped; of the store filling, only the default setting is added
        // again if missing.
        resultList = resultRealm.where(FocusResultBean.class).findAll();
        settingRealm.where(FocusSettingBean.class).findAll();

        RealmQuery<FocusResultBean> lastQuery = resultRealm.where(FocusResultBean.class);
        lastQuery.sort("startTime", Sort.DESCENDING);
        lastResult = lastQuery.findFirst();

        RealmQuery<FocusSettingBean> query = settingRealm.where(FocusSettingBean.class);
        query.equalTo("isMyGroup", false);
        settingList = query.findAll();
        if (settingList.isEmpty()) {
            addDefaultSetting();
        }

        // Same rest-or-total choice as in initView, made again because the flag and stored time
        // can change while this screen is stopped.
        if (preference.getBoolean("isResting", false)) {
            startRestTimer();
        } else {
            if (restTimer != null) {
                restTimer.cancel();
            }
            todayTime = preference.getInt("todayTime");
            tvFocusTime.setText(String.format(getString(R.string.main_today_focus_time), String.valueOf(todayTime)));
            tvRestTime.setVisibility(View.GONE);
        }

        refreshDisplay();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission banner is hidden only when both "openUseBar" and "openWindowsBar" are
        // true; a missing key reads as false and shows it.
        clPermission.setVisibility((preference.getBoolean("openUseBar") && preference.getBoolean("openWindowsBar")) ? View.GONE : View.VISIBLE);

        // This flag is read through PreferenceUtil, a different store from the SPUtils instance
        // used everywhere else in this screen.
        if (PreferenceUtil.getBoolean("tree_start", false)) {
            tvTagName.setText("专注");

        }




    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void startRestTimer() {
        // One countdown at a time: a running one is stopped, and the new one goes on from the
        // time that it last stored.
        if (restTimer != null) {
            restTimer.cancel();
        }
        tvRestTime.setVisibility(View.VISIBLE);
        // Counts down from the stored "restTime" in milliseconds with one-second ticks; for
        // example 300000 gives five minutes.
        restTimer = new CountDownTimer(preference.getLong("restTime"), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time on each tick lets a later startRestTimer resume near
                // where this one stopped; for example 65000 is stored and shown as 01:05.
                preference.put("restTime", millisUntilFinished);
                if (millisUntilFinished > 0) {
                    tvFocusTime.setText(R.string.left_rest);
                    tvRestTime.setText(DateUtils.formatTimestampGmt(millisUntilFinished, "mm:ss"));

                }

            }

            @Override
            public void onFinish() {
                // Clearing the flag on completion keeps the next initView or onRestart from
                // restarting the rest, and the label returns to today's total.
                preference.put("isResting", false);
                tvFocusTime.setText(String.format(getString(R.string.main_today_focus_time), String.valueOf(todayTime)));
                tvRestTime.setVisibility(View.GONE);
            }
        }.start();

    }


}

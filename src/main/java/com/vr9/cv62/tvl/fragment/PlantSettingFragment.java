/*
 * Builds the screen where a user picks a focus duration, a background track, a tag and a tree
 * before starting a planting session. finishCreateView opens five Realm instances and then calls
 * initTimePicker, initTags and initSelectedTree in that order; the last two read settings,
 * focusResults and lastResult, which initTimePicker assigns. Each of these restores its choice
 * either from the first setting not flagged as my group (when exactly one such setting exists or
 * no results are stored) or from the newest stored result. The music dialog pages through tracks
 * in a banner, previews them through musicPlayer and writes the chosen track to musicIndex.
 * Tapping plant builds a FocusSettingBean from treeIndex, tagIndex, musicIndex and the time text
 * and passes it to PlantingActivity.
 */
package com.vr9.cv62.tvl.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.PlantingActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.FocusResultBean;
import com.vr9.cv62.tvl.bean.FocusSettingBean;
import com.vr9.cv62.tvl.bean.MusicBean;
import com.vr9.cv62.tvl.bean.TagBean;
import com.vr9.cv62.tvl.bean.TreeBean;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import app.planting.support.AppUtils;
import app.planting.support.MusicPlayer;
import app.planting.support.TagConstants;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PlantSettingFragment extends BaseFragment implements ScrollPickerView.OnSelectedListener, MediaPlayer.OnPreparedListener {

    /**
     * Opened in finishCreateView and closed in onDestroyView; the RealmResults and beans below can
     * only be read while their Realm is open.
     */
    public Realm treeRealm, musicRealm, focusRealm, tagRealm, resultRealm;
    public RealmResults<TreeBean> trees; //全部树种
    public RealmResults<MusicBean> musics;  //全部音乐
    /**
     * Settings whose isMyGroup is false, assigned in initTimePicker; a size of exactly 1 selects
     * the restore-from-setting path in several methods.
     */
    public RealmResults<FocusSettingBean> settings;
    public RealmResults<FocusResultBean> focusResults;
    /**
     * Result with the latest startTime, or null when no results exist.
     */
    public FocusResultBean lastResult;

    public int treeIndex; //选择的树种的索引
    /**
     * Index into musics of the committed track; planting and saving read it, while the dialog
     * previews through dialogMusicIndex and copies to this only on confirm.
     */
    public int musicIndex;

    @BindView(R.id.pickerTime)
    public BitmapScrollPicker pickerTime;       //时间选择器
    public CountDownTimer countDownTimer;
    @BindView(R.id.tvTime) public TextView tvTime;               //专注时长文字
    @BindView(R.id.tvMusicChoose) public TextView tvMusicChoose;          //选择音乐文字
    @BindView(R.id.tvPlant) public TextView tvPlant;               //种植按钮
    public AnyLayer dialogLayer;


    /**
     * pageIndex is the banner page last selected in the dialog; dialogMusicIndex is the previewed
     * track, set from pageIndex by playPageRunnable.
     */
    public int pageIndex, dialogMusicIndex;
    public ImageView playButton;
    public TextView unlockMusicText;
    /**
     * Desired playback state after a play button tap; playOrResume acts on it.
     */
    public boolean playing = false;//音乐是否播放中

    public List<TagBean> tags = new ArrayList<>();
    public int tagIndex; //tag的索引
    public TreeBean selectedTree;
    public int initialPos = 0;
    public MusicPlayer musicPlayer;

    public SPUtils prefs = SPUtils.getInstance();

    public Handler handler = new Handler();
    /**
     * Runs 500 ms after the last banner page change: makes that page the previewed track and
     * resets playing; if sound is already playing it shows the pause icon and, 500 ms later, plays
     * the new page's URL, so swiping switches the preview without another tap.
     */
    public Runnable playPageRunnable = new Runnable() {
        @Override
        public void run() {
            // Both views exist only after bindMusicLayer has bound a dialog.
            if (playButton != null && unlockMusicText != null) {
                dialogMusicIndex = pageIndex;
                playing = false;
                if (musicPlayer.isPlaying()) {
                    playButton.setImageResource(R.mipmap.ic_pause);
                    new Handler().postDelayed(() -> musicPlayer.play(Objects.requireNonNull(musics.get(pageIndex)).getPlayUrl()), 500);
                }

                if (musics.get(pageIndex) == null) {
                    return;
                }
                unlockMusicText.setText(R.string.choose);
            }
        }
    };

    /**
     * playing has already been flipped by the play button, so false pauses and true plays the
     * previewed track from dialogMusicIndex.
     */
    public final void playOrResume() {
        if (!playing) {
            musicPlayer.pause();
        } else {
            musicPlayer.play(Objects.requireNonNull(musics.get(dialogMusicIndex)).getPlayUrl());

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        treeRealm = Realm.getInstance(AppUtils.buildTreeConfig());
        tagRealm = Realm.getInstance(AppUtils.buildTagConfig());
        musicRealm = Realm.getInstance(AppUtils.buildMusicConfig());
        focusRealm = Realm.getInstance(AppUtils.buildFocusSettingConfig());
        trees = treeRealm.where(TreeBean.class).findAll();
        musics = musicRealm.where(MusicBean.class).findAll();
        focusRealm.where(FocusSettingBean.class).findAll();
        tagRealm.where(TagBean.class).findAll();

        resultRealm = Realm.getInstance(AppUtils.buildFocusResultConfig());
        RealmQuery<FocusSettingBean> query = focusRealm.where(FocusSettingBean.class);
        query.equalTo("isMyGroup", true);
        query.findAll();

        initTimePicker();
        initTags();
        initSelectedTree();

        // When the player reports onReplay, the previewed track is played again; with no tracks it
        // does nothing.
        MusicPlayer.listener = new MusicPlayer.PlayerCallback() {
            @Override
            public void onReplay() {
                if (musics.size() < 1) {
                    return;
                }
                musicPlayer.play(Objects.requireNonNull(musics.get(dialogMusicIndex)).getPlayUrl());
            }
        };
        musicPlayer = new MusicPlayer(this);
        // Same choice as in initTimePicker: the label and musicIndex come from the first setting
        // or from lastResult's music type; the loop stops at the first track whose name matches,
        // e.g. a match on the third track sets musicIndex to 2, and with no match musicIndex keeps
        // its value.
        if (settings.size() == 1 || focusResults.isEmpty()) {     //初始为空或者结果为空
            if (settings.size() == 0) {
                return;
            }
            FocusSettingBean mFocusSetting = settings.get(0);        //设置不为空
            tvMusicChoose.setText(Objects.requireNonNull(mFocusSetting).getMusic());
            if (musics.size() != 0) {
                for (int i = 0; i < musics.size(); i++) {
                    if (Objects.requireNonNull(musics.get(i)).getName().equals(mFocusSetting.getMusic())) {
                        musicIndex = i;
                        return;
                    }
                }
            }
        } else {
            tvMusicChoose.setText(lastResult.getMusicType());
            if (musics.size() != 0) {
                for (int i = 0; i < musics.size(); i++) {
                    if (Objects.requireNonNull(musics.get(i)).getName().equals(lastResult.getMusicType())) {
                        musicIndex = i;
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (tvTime.getText().toString() == null) {
            return;
        }
        RealmQuery<FocusSettingBean> query = focusRealm.where(FocusSettingBean.class);
        query.equalTo("treeName", Objects.requireNonNull(trees.get(treeIndex)).getName());
        query.equalTo("tagName", tags.get(tagIndex).getTagName());
        query.equalTo("music", Objects.requireNonNull(musics.get(musicIndex)).getName());
        query.equalTo("settingTime", Long.parseLong(tvTime.getText().toString()));
        query.equalTo("isMyGroup", true);
        if (query.findAll().size() != 0) {   //已存在相同的分组设置
            return;
        }
        // saveFocusSetting writes a new bean without the flag; the transaction below finds the
        // first bean with the same four values and sets isMyGroup on it.
        saveFocusSetting();
        //将刚保存的设置标记为我的分组
        focusRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<FocusSettingBean> query = focusRealm.where(FocusSettingBean.class);
                query.equalTo("treeName", Objects.requireNonNull(trees.get(treeIndex)).getName());
                query.equalTo("tagName", tags.get(tagIndex).getTagName());
                query.equalTo("music", Objects.requireNonNull(musics.get(musicIndex)).getName());
                query.equalTo("settingTime", Long.parseLong(tvTime.getText().toString()));
                Objects.requireNonNull(query.findFirst()).setMyGroup(true);
            }
        });
    }

    public final void initTimePicker() {
        // 23 copies of one slider bitmap give the picker 23 positions; position p means p*5+10
        // minutes, so the range runs from 10 (p = 0) to 120 (p = 22).
        CopyOnWriteArrayList<Bitmap> datasBeans = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 23; i++) {
            datasBeans.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_time_slider));
        }
        pickerTime.setData(datasBeans);

        focusResults = resultRealm.where(FocusResultBean.class).findAll();
        RealmQuery<FocusSettingBean> query = focusRealm.where(FocusSettingBean.class);
        query.equalTo("isMyGroup", false);
        settings = query.findAll();
        RealmQuery<FocusResultBean> lastQuery = resultRealm.where(FocusResultBean.class);
        lastQuery.sort("startTime", Sort.DESCENDING);
        lastResult = lastQuery.findFirst();
        long data = 0;
        // With exactly one unflagged setting or no results, the stored minutes come from the first
        // setting; otherwise from the newest result.
        if (settings.size() == 1 || focusResults.isEmpty()) {     //初始为空或者结果为空
            data = Objects.requireNonNull(settings.get(0)).getSettingTime();
        } else {
            data = Objects.requireNonNull(lastResult).getSettingTime();
        }

        // Inverse of the p*5+10 mapping: 25 minutes gives 25/5-2 = 3, and 3*5+10 = 25; a value
        // that is not a multiple of 5 is cut down by integer division, e.g. 27 also gives 3.
        pickerTime.setSelectedPosition((int) ((data / 5) - 2));
        tvTime.setText(String.valueOf(data));
        pickerTime.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView mScrollPickerView, int position) {

            }

            @Override
            public void onPositionSelected(int position) {
                // tvTime holds the number that planting and saving parse with Long.parseLong, so
                // it must stay digits only.
                tvTime.setText(String.valueOf(position * 5 + 10));
            }
        });
    }

    @Override
    public void onPositionSelected(int position) {

    }

    @Override
    public void onSelected(ScrollPickerView mScrollPickerView, int position) {

    }

    @OnClick({R.id.clMusic, R.id.tvPlant})
    public void onClick(View view) {
        // Skips the click when the fragment is detached, since requireActivity below would throw.
        if (!isAdded()) {
            return;
        }
        switch (view.getId()) {
            case R.id.clMusic:    //选择音乐
                showMusicDialog();
                break;
            case R.id.tvPlant:     //开始专注
                if (tvTime.getText().toString() == null) {
                    return;
                }
                // Stored before the top-activity check, so both flags are written even when the
                // method returns early below.
                prefs.put("isResting", false);
                prefs.put("isFocusing", true);
                FocusSettingBean focusSetting = new FocusSettingBean();
                focusSetting.setTreeName(Objects.requireNonNull(trees.get(treeIndex)).getName());
                focusSetting.setTagName(tags.get(tagIndex).getTagName());
                focusSetting.setMusic(Objects.requireNonNull(musics.get(musicIndex)).getName());
                focusSetting.setSettingTime(Long.parseLong(tvTime.getText().toString()));

                // Stops when PlantingActivity is already in front, so a second instance is not
                // launched.
                if (ActivityUtils.getTopActivity() instanceof PlantingActivity) {
                    return;
                }
                // The host activity is finished first; the new activity receives the setting as
                // the focusSetting extra.
                requireActivity().finish();
                PreferenceUtil.put("tree_start", true);
                Intent intent = new Intent(requireActivity(), PlantingActivity.class);
                intent.putExtra("focusSetting", focusSetting);
                startActivity(intent);
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The page callback reads musics, which is closed below.
        handler.removeCallbacks(playPageRunnable);
        // After these calls the RealmResults fields and beans can no longer be read.
        treeRealm.close();
        tagRealm.close();
        musicRealm.close();
        focusRealm.close();
        resultRealm.close();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Called when a MediaPlayer has prepared its source; playback starts only then.
        musicPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fromAch extra is consumed once: it is reset to false so later resumes do not reapply
        // currentPos.
        if (requireActivity().getIntent().getBooleanExtra("fromAch", false)) {
            initialPos = requireActivity().getIntent().getIntExtra("currentPos", 0);
            requireActivity().getIntent().putExtra("fromAch", false);
        }
        // On every resume each tree and then each track is marked unlocked inside a write
        // transaction on its own Realm.
        treeRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < trees.size(); i++) {//全部解锁
                    Objects.requireNonNull(trees.get(i)).setVipUnlock(true);
                }
            }
        });

        musicRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < musics.size(); i++) {//全部解锁
                    Objects.requireNonNull(musics.get(i)).setVipUnlock(true);
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // The dialog layer is dismissed only when a countdown timer exists; music is paused on
        // every stop.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (dialogLayer != null) {
                dialogLayer.dismiss();
            }
        }
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
    }


    /*
     * 显示背景音乐选择弹窗
     * */
    public final void showMusicDialog() {
        // The preview starts at the committed track, so cancelling the dialog leaves musicIndex
        // unchanged.
        dialogMusicIndex = musicIndex;
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_show_bgm)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.color_000000_80))
                .bindData(this::bindMusicLayer)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        // Closing the dialog by any route stops a running preview.
                        if (musicPlayer != null && musicPlayer.isPlaying()) {
                            musicPlayer.stop();
                        }
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {

                    }
                })
                .onClick(R.id.lnUnlockMusic, (layer, view) -> {
                    if (!isAdded()) {
                        return;
                    }
                    // Confirm copies the previewed track to the label and musicIndex, then closes
                    // the dialog, which stops the preview.
                    tvMusicChoose.setText(Objects.requireNonNull(musics.get(dialogMusicIndex)).getName());
                    musicIndex = dialogMusicIndex;

                    layer.dismiss();

                })
                .show();
    }



    /*
     * 获取标签列表
     * */
    public final void initTags() {
        // Same restore rule as initTimePicker; with no settings no tag is built.
        if (settings.size() == 1 || focusResults.isEmpty()) {     //初始为空或者结果为空
            if (settings.size() == 0) {
                return;
            }
            int index = tagNameToIndex(settings.get(0).getTagName());
            // Only the tags that have a background are built below; another stored tag falls
            // back to the first.
            tagIndex = index < TagConstants.tagBackgrounds.length ? index : 0;
            // The loop body runs once, for i = 0, so only the first tag is built; it is marked
            // selected only when the stored name maps to 0, e.g. an unknown name.
            for (int i = 0; i < 1; i++) {
                TagBean tagBean = new TagBean();
                tagBean.setTagName(TagConstants.tagNames[i]);
                tagBean.setTagColor(TagConstants.tagBackgrounds[i]);
                if (i == index) {
                    tagBean.setSelect(true);
                }
                // Checked before each add, so nothing is added once the fragment is detached.
                if (!isAdded()) {
                    return;
                }
                tags.add(tagBean);
            }
        } else {
            int index = tagNameToIndex(lastResult.getTagName());
            tagIndex = index < TagConstants.tagBackgrounds.length ? index : 0;
            for (int i = 0; i < 1; i++) {
                TagBean tagBean = new TagBean();
                tagBean.setTagName(TagConstants.tagNames[i]);
                tagBean.setTagColor(TagConstants.tagBackgrounds[i]);
                if (i == index) {
                    tagBean.setSelect(true);
                }
                if (!isAdded()) {
                    return;
                }
                tags.add(tagBean);
            }
        }
    }

    /*
     * 获取上次选中的树
     * */
    public final void initSelectedTree() {

        // For each tree, the saved tree is looked up by name and the tree's album URL is compared
        // with the picture URL of element 3 of the saved tree's state list; the first match sets
        // treeIndex, e.g. a match on the third tree gives 2, and with no match treeIndex keeps its
        // value.
        if (trees == null || trees.size() == 0) {
            return;
        }
        for (int i = 0; i < trees.size(); i++) {
            if (settings.size() == 1 || focusResults.isEmpty()) {     //初始为空或者结果为空
                // Restore-from-setting path; the query does not change between iterations, so each
                // pass finds the same saved tree.
                FocusSettingBean mFocusSetting = settings.get(0);        //设置不为空
                RealmQuery<TreeBean> query = treeRealm.where(TreeBean.class);
                query.equalTo("name", mFocusSetting.getTreeName());
                selectedTree = query.findFirst();
                if (trees.size() != 0 && trees.get(i) != null) {
                    if (trees.get(i).getAlbumUrl()
                            .equals(Objects.requireNonNull(selectedTree.getState()
                                    .get(3)).getPicUrl())) {
                        treeIndex = i;
                        return;
                    }
                }
            } else {
                RealmQuery<TreeBean> query = treeRealm.where(TreeBean.class);
                query.equalTo("name", lastResult.getTreeType());
                selectedTree = query.findFirst();
                if (trees.size() != 0 && trees.get(i) != null) {
                    if (trees.get(i).getAlbumUrl()
                            .equals(Objects.requireNonNull(Objects.requireNonNull(selectedTree).getState()
                                    .get(3)).getPicUrl())) {
                        treeIndex = i;
                        return;
                    }
                }

            }
        }
    }

    /**
     * Maps the eight known tag names to indices 1 through 8; any other name, including an empty
     * one, gives 0, and a null name throws because a String switch calls hashCode.
     */
    public final int tagNameToIndex(String tagName) {
        int index;
        switch (tagName) {
            case "学习":
                index = 1;
                break;
            case "工作":
                index = 6;
                break;
            case "运动":
                index = 2;
                break;
            case "娱乐":
                index = 4;
                break;
            case "游戏":
                index = 7;
                break;
            case "休息":
                index = 3;
                break;
            case "社交":
                index = 5;
                break;
            case "其他":
                index = 8;
                break;
            default:
                index = 0;
        }
        return index;
    }

    public final void bindMusicLayer(AnyLayer layer) {
        // With no tracks the method returns before binding any view or listener.
        if (musics.isEmpty()) {
            return;
        }
        unlockMusicText = layer.getView(R.id.tvUnlockMusic);
        playButton = layer.getView(R.id.ivPlay);
        unlockMusicText.setText(R.string.choose);
        playButton.setImageResource(R.mipmap.ic_play);
        // The play button appears only after 500 ms.
        new Handler().postDelayed(() -> playButton.setVisibility(View.VISIBLE), 500);
        Banner banner = layer.getView(R.id.bannerMusic);
        // The start page is set before the pages, so the banner opens on the committed track.
        banner.setCurrentPage(musicIndex);
        banner.setPages(musics, new MusicBannerHolder());
        // Keeping as many offscreen pages as there are tracks means every page is created once and
        // kept.
        banner.setOffscreenPageLimit(musics.size());
        banner.setBannerStyle(0);
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection cancels the pending callback and posts it again, so after fast
                // swiping only the page that settles last runs the callback.
                pageIndex = position;
                handler.removeCallbacks(playPageRunnable);
                handler.postDelayed(playPageRunnable, 500);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Hides the play button while the user drags and shows it 300 ms after the banner
                // starts settling.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        playButton.setVisibility(View.GONE);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        new Handler().postDelayed(() -> playButton.setVisibility(View.VISIBLE), 300);
                        break;
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAdded()) {
                    return;
                }
                // The new state comes from whether the player is really playing, not from the
                // flag, so the icon and the playOrResume call follow the actual sound.
                if (!musicPlayer.isPlaying()) {
                    playing = true;
                    playButton.setImageResource(R.mipmap.ic_pause);
                } else {
                    playing = false;
                    playButton.setImageResource(R.mipmap.ic_play);
                }
                if (musics.get(pageIndex) != null) {
                    playOrResume();
                }
            }
        });

    }

    /**
     * Each banner page inflates the item layout and loads the track's picture into it with Glide.
     */
    public static class MusicBannerHolder implements BannerViewHolder<MusicBean> {
        @Override
        public View createView(Context context, int position, MusicBean data) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_music_banner, null);
            ImageView ivPreView = view.findViewById(R.id.ivMusicPreview);
            Glide.with(context).load(data.getPicUrl()).into(ivPreView);
            return view;
        }
    }

    /**
     * Creates a new setting bean in a write transaction and fills it from the current selections;
     * isMyGroup is not set here, onActivityResult sets it afterwards.
     */
    public final void saveFocusSetting() {
        if (tvTime.getText().toString() == null) {
            return;
        }
        focusRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The bean is created before the guard below, so it is written even when its
                // fields stay unfilled.
                FocusSettingBean focusSettingBean = focusRealm.createObject(FocusSettingBean.class);
                if (trees.get(initialPos) != null) {
                    focusSettingBean.setTreeName(Objects.requireNonNull(trees.get(treeIndex)).getName());
                    focusSettingBean.setTagName(tags.get(tagIndex).getTagName());
                    focusSettingBean.setMusic(Objects.requireNonNull(musics.get(musicIndex)).getName());
                    focusSettingBean.setSettingTime(Long.parseLong(tvTime.getText().toString()));
                }
            }
        });
    }

}

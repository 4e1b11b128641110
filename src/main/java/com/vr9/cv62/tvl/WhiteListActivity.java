/*
 * Lists each package returned by PackageUtils.getInstalledPackages and offers a switch that turns
 * the whitelist on or off, stored under the "use_white_list" preference. initView builds one
 * unchecked AppInfo per package, in the same order, and passes the list to WhiteListAdapter with
 * this activity as its listener. Tapping an unselected row saves it and calls requestEnable, which
 * turns the switch on. Switching off calls AppInfoRepository.clearAppInfos and redraws the list.
 * The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.adapter.WhiteListAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.AppInfo;

import com.blankj.utilcode.util.SPUtils;
import app.planting.data.AppInfoRepository;
import app.planting.common.core.support.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 白名单
 */
public class WhiteListActivity extends BaseActivity implements WhiteListAdapter.OnRequestEnableListener {

    @BindView(R.id.rvAppItem)
    public RecyclerView rvAppItem;
    @BindView(R.id.sUseWhiteList)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch sUseWhiteList;

    public Activity activity;
    public WhiteListAdapter adapter;
    public List<AppInfo> appInfos;
    public PackageManager packageManager;

    /**
     * Reads the preference, defaulting to false. It runs before the change listener is attached,
     * so setting the switch here writes nothing back and clears nothing.
     */
    public final void refreshSwitchState() {
        sUseWhiteList.setChecked(PreferenceUtil.getBoolean("use_white_list", false));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_white_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        activity = this;
        packageManager = getPackageManager();
        appInfos = new ArrayList<>();
        refreshSwitchState();

        List<PackageInfo> packageInfos = PackageUtils.getInstalledPackages(activity);

        // Rows keep the package order because the adapter fetches its own package list and takes
        // each icon from the same position.
        for (int i = 0; i < packageInfos.size(); i++) {
            AppInfo appInfo = new AppInfo();
            appInfo.setCheck(false);
            appInfo.setName(packageManager.getApplicationLabel(packageInfos.get(i).applicationInfo).toString());
            appInfo.setPackageName(packageInfos.get(i).packageName);
            appInfos.add(appInfo);
        }
        // When no packages come back, no adapter is created and the RecyclerView stays without
        // one.
        if (appInfos != null) {
            if (appInfos.size() > 0) {
                adapter = new WhiteListAdapter(this, appInfos, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                rvAppItem.setLayoutManager(linearLayoutManager);
                rvAppItem.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                rvAppItem.setAdapter(adapter);
            }
        }

        sUseWhiteList.setOnCheckedChangeListener((v, isCheck) -> {
            // Every toggle, on or off, writes 3 under "entrance" before the whitelist preference
            // is updated.
            SPUtils.getInstance().put("entrance", 3);
            if (!isCheck) {
                AppInfoRepository.clearAppInfos();
                // Redraws the rows so each check mark is read again from the repository after
                // clearing.
                adapter.notifyDataSetChanged();
                sUseWhiteList.setChecked(false);
            }
            PreferenceUtil.put("use_white_list", isCheck);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Wired to the back arrow by WhiteListActivity_ViewBinding; it closes the screen.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestEnable() {
        // Acts only while the switch is off. setChecked(true) fires the change listener above,
        // which also stores true, so the put that follows writes the same value again.
        if (!sUseWhiteList.isChecked()) {
            sUseWhiteList.setChecked(true);
            PreferenceUtil.put("use_white_list", true);
        }
    }
}

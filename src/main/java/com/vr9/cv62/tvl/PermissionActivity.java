/*
 * Three rows open system settings: usage access and the overlay permission through openSettings,
 * notifications through AppUtils. onResume runs when the screen first shows and again when the
 * user comes back from a settings screen, so the state labels and stored flags follow any change
 * made there. Usage access is read through AppOpsManager and the overlay grant through
 * Settings.canDrawOverlays.
 */
package com.vr9.cv62.tvl;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.planting.support.AppUtils;

/**
 * The grants that the focus guard needs: usage access and the floating window, plus notifications.
 * Each time it shows, it stores the real grant state as openUseBar and openWindowsBar.
 */
public class PermissionActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_permission;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.clUseBar).setOnClickListener(v -> openSettings(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)));
        // The package: Uri makes the overlay settings open on this app's own entry.
        findViewById(R.id.clWindowsBar).setOnClickListener(v -> openSettings(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()))));
        findViewById(R.id.clNotification).setOnClickListener(v -> AppUtils.openNotificationSettings(this));
    }

    /**
     * Like AppUtils.openNotificationSettings, stores banAd first so the return shows no splash ad.
     */
    public void openSettings(Intent intent) {
        // Stored before startActivity so the flag is already set when this screen goes to the
        // background.
        PreferenceUtil.put("banAd", true);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as granted,
        // so default or ignored modes read as denied.
        boolean useGranted = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName())
                == AppOpsManager.MODE_ALLOWED;
        boolean windowGranted = Settings.canDrawOverlays(this);
        SPUtils.getInstance().put("openUseBar", useGranted);
        SPUtils.getInstance().put("openWindowsBar", windowGranted);
        ((TextView) findViewById(R.id.tvUseState)).setText(useGranted ? R.string.permission_granted : R.string.permission_denied);
        ((TextView) findViewById(R.id.tvWindowsState)).setText(windowGranted ? R.string.permission_granted : R.string.permission_denied);
    }
}

/*
 * Shared static helpers for the app. They build Realm configurations, one per database file. They
 * decide from `BFYMethod` state and the `isPro` preference whether ads show and whether full
 * features are unlocked. They open the app's notification settings, format dates, and refresh
 * remote parameters. `checkServerUpdate` fetches a server timestamp before requesting parameters
 * and reports the outcome through `ResultCallback`.
 */
package app.planting.support;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.focus.planting.res.R;

import io.realm.RealmConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /**
     * Only the two names listed get an image. Any other name leaves the `ImageView` unchanged. A
     * null name throws, because a switch on a null `String` raises `NullPointerException`.
     */
    public static void setTreeImage(String name, ImageView imgDrawing) {
        switch (name) {
            case "龟背竹":
                imgDrawing.setImageResource(R.mipmap.ic_dialog_tree_1);
                break;
            case "榕树":
                imgDrawing.setImageResource(R.mipmap.ic_dialog_tree_5);
                break;
            default:

                break;
        }
    }

    /**
     * 构建专注页面使用的设置项
     *
     * @return 专注配置项
     */
    public static RealmConfiguration buildFocusSettingConfig() {
        // Every builder in this class uses schema version 0 and no migration, and allows reads and
        // writes on the UI thread. Only the file name differs between them.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.name("focusSetting.realm");
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        return builder.build();
    }

    /**
     * Produces a two-key JSON object. `gdt_id` is written with an empty value and `tt_id` with
     * `ttAppId`. Values are inserted as they are, with no escaping.
     */
    public static String getAdJson() {
        StringBuilder stringBuilder = new StringBuilder();
        String ttAppId = "YOUR_TT_APP_ID";
        stringBuilder.append("{\"gdt_id\":\"");
        stringBuilder.append("");
        stringBuilder.append("\"");
        stringBuilder.append(",");
        stringBuilder.append("\"tt_id\":\"");
        stringBuilder.append(ttAppId);
        stringBuilder.append("\"");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * 构建音乐列表的数据库配置项
     *
     * @return 音乐配置项
     */
    public static RealmConfiguration buildMusicConfig() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.name("music.realm");
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        return builder.build();
    }

    /**
     * 构建专注标签列表数据库配置项
     *
     * @return 专注标签配置项
     */
    public static RealmConfiguration buildTagConfig() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.name("tag.realm");
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        return builder.build();
    }

    /**
     * Produces the same settings and file name as `buildDefaultTreeConfig`, so both open the same
     * `tree.realm` database.
     */
    public static RealmConfiguration buildTreeConfig() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        builder.name("tree.realm");
        return builder.build();
    }

    /**
     * Points to its own `treeState.realm` file, separate from `tree.realm`.
     */
    public static RealmConfiguration buildTreeStateConfig() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        builder.name("treeState.realm");
        return builder.build();
    }

    public static RealmConfiguration buildDefaultTreeConfig() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        builder.name("tree.realm");
        return builder.build();
    }

    /**
     * 是否显示广告
     *
     * @return false -> 不显示广告
     * true -> 显示广告
     */
    public static boolean shouldShowAd() {
        // Ads show only when the app is not in review state and the show-ad flag is on. If either
        // condition fails, this returns false.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * 是否解锁了完整功能
     *
     * @return false -> 未解锁完整功能
     * true -> 已解锁完整功能
     */
    public static boolean isUnlocked() {
        // Unlocked when ads are off or the `isPro` preference is true. For example, review state
        // on gives `shouldShowAd` false, so this returns true whatever `isPro` holds.
        return !AppUtils.shouldShowAd() || PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * 构建专注统计记录数据库配置项
     *
     * @return 专注统计记录配置项
     */
    public static RealmConfiguration buildFocusResultConfig() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.name("focusResult.realm");
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        return builder.build();
    }

    /**
     * 打开本应用的通知设置页，失败时打开系统设置
     */
    public static void openNotificationSettings(Activity activity) {
        // Written before any screen is launched, so the flag is stored even when every launch
        // attempt below fails.
        PreferenceUtil.put("banAd", true);
        final String APP_PKG = "app_package";
        final String APP_UID = "app_uid";
        String pkgName = activity.getApplicationContext().getPackageName();
        ApplicationInfo pi = activity.getApplicationInfo();
        int uid = pi.uid;
        try {
            // API 21 and above open the per-app notification screen. The extra keys `app_package`
            // and `app_uid` are set alongside the standard extras for settings screens that read
            // those names.
            if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkgName);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra(APP_PKG, pkgName);
                intent.putExtra(APP_UID, uid);
                activity.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + pkgName));
                activity.startActivityForResult(intent, 0);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {
            // Covers a launch that throws, for example when no activity handles the intent, by
            // opening general settings instead. If this call throws too, the exception propagates.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    /**
     * 格式化为 yyyy-MM-dd
     *
     * @param milliseconds 毫秒时间戳
     */
    public static String formatDate(long milliseconds) {
        // Uses the device's default time zone. A new formatter is built on each call, so no
        // formatter is shared between threads.
        Date date = new Date(milliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static void checkServerUpdate(ResultCallback resultCallback) {
        // Evaluated once, before any request. It is true when `update_version` is empty at the
        // moment of the call.
        boolean isVersion = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean b_success, String s_timeStamp) {
                if (b_success) {
                    // The server timestamp is passed along when it was obtained.
                    BFYRequest.getParams(s_timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            Log.e("AppUtils", "isNeedAmend= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            // The callback runs before `isAudit` is written, so code inside the
                            // callback still sees the previous value.
                            resultCallback.onResult(success);
                            if (isVersion) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    // The timestamp request failed, so local time in whole seconds is sent
                    // instead, e.g. 1,700,000,000,123 ms becomes "1700000000".
                    BFYRequest.getParams(System.currentTimeMillis() / 1000 + "", BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            resultCallback.onResult(success);
                            if (isVersion) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives whether the parameter fetch succeeded.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

}

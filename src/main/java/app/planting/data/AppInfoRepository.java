package app.planting.data;

import com.focus.planting.app.bean.AppInfo;

import app.planting.support.AppUtils;

import h.b.i0;
import h.b.v;
import h.b.x;

import io.realm.RealmQuery;

/**
 * Each method builds a fresh buildDefaultTreeConfig and obtains its own instance from it.
 */
public class AppInfoRepository {

    public static void saveAppInfo(final AppInfo appInfo) {
        x realm = x.a(AppUtils.buildDefaultTreeConfig());
        realm.a(new x.a() {
            @Override
            public void a(x transactionRealm) {
                // Every save adds a new entry and never checks for an existing package name, so
                // repeated saves create duplicates. New entries are always marked checked.
                AppInfo appInfo1 = realm.b(AppInfo.class);
                appInfo1.setName(appInfo.getName());
                appInfo1.setPackageName(appInfo.getPackageName());
                appInfo1.setCheck(true);
            }
        });
    }

    public static i0<AppInfo> queryAppInfos() {
        RealmQuery<AppInfo> query = x.a(AppUtils.buildDefaultTreeConfig()).d(AppInfo.class);
        return query.a();
    }

    public static void deleteByPackageName(final String packageName) {
        x.a(AppUtils.buildDefaultTreeConfig()).a(new x.a() {
            @Override
            public void a(x realm) {
                RealmQuery<AppInfo> query = realm.d(AppInfo.class);
                // Matches on the exact packageName field value, removing every entry with it.
                query.a("packageName", packageName);
                query.a().b();
            }
        });
    }

    public static int countByPackageName(String packageName) {
        RealmQuery<AppInfo> query = x.a(AppUtils.buildDefaultTreeConfig()).d(AppInfo.class);
        query.a("packageName", packageName);
        v results = query.a();

        // A null result counts as zero, so a missing package name returns 0.
        return results == null ? 0 : results.size();
    }

    public static void clearAppInfos() {
        x.a(AppUtils.buildDefaultTreeConfig()).a(new x.a() {
            @Override
            public void a(x realm) {
                // Removes every AppInfo entry.
                realm.d(AppInfo.class).a().a();
            }
        });
    }
}

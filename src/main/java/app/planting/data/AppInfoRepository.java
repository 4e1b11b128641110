/*
 * Stores and queries `AppInfo` records, each a name and package name, in the tree database that
 * `AppUtils.buildDefaultTreeConfig` opens. Saving, deleting and clearing run inside
 * `executeTransaction`, which commits when the block returns.
 */
package app.planting.data;

import com.vr9.cv62.tvl.bean.AppInfo;

import app.planting.support.AppUtils;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

/**
 * Each method builds a fresh buildDefaultTreeConfig and obtains its own instance from it; all but
 * queryAppInfos, whose results stay live, close it before they return.
 */
public class AppInfoRepository {

    /**
     * Always adds a new record, even when the package name is already stored, and marks it
     * checked. Call `countByPackageName` first to avoid duplicates.
     */
    public static void saveAppInfo(final AppInfo appInfo) {
        Realm realm = Realm.getInstance(AppUtils.buildDefaultTreeConfig());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                AppInfo storedAppInfo = realm.createObject(AppInfo.class);
                storedAppInfo.setName(appInfo.getName());
                storedAppInfo.setPackageName(appInfo.getPackageName());
                storedAppInfo.setCheck(true);
            }
        });
        realm.close();
    }

    public static RealmResults<AppInfo> queryAppInfos() {
        // The `Realm` instance opened here is not kept in a variable, so nothing in this class can
        // close it. The returned results depend on it staying open.
        RealmQuery<AppInfo> query = Realm.getInstance(AppUtils.buildDefaultTreeConfig()).where(AppInfo.class);
        return query.findAll();
    }

    /**
     * Removes every record whose `packageName` equals the argument. If none match, nothing is
     * deleted and no error is raised.
     */
    public static void deleteByPackageName(final String packageName) {
        Realm instance = Realm.getInstance(AppUtils.buildDefaultTreeConfig());
        instance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<AppInfo> query = realm.where(AppInfo.class);
                query.equalTo("packageName", packageName);
                query.findAll().deleteAllFromRealm();
            }
        });
        instance.close();
    }

    /**
     * Returns how many stored records use this package name, so a result above 0 means the package
     * is already saved.
     */
    public static int countByPackageName(String packageName) {
        Realm instance = Realm.getInstance(AppUtils.buildDefaultTreeConfig());
        RealmQuery<AppInfo> query = instance.where(AppInfo.class);
        query.equalTo("packageName", packageName);
        RealmResults results = query.findAll();

        // The count is taken before `close()`, because the results cannot be read once the
        // instance is closed.
        int count = results == null ? 0 : results.size();
        instance.close();
        return count;
    }

    /**
     * Deletes all `AppInfo` rows in a single transaction and leaves any other classes in the same
     * file untouched.
     */
    public static void clearAppInfos() {
        Realm instance = Realm.getInstance(AppUtils.buildDefaultTreeConfig());
        instance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(AppInfo.class).findAll().deleteAllFromRealm();
            }
        });
        instance.close();
    }
}

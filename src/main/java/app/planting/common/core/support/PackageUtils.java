package app.planting.common.core.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageUtils {

    /**
     * The installed apps that are not system apps, by package name, so that every call gives the
     * same order.
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info);
            }
        }
        Collections.sort(packages, (a, b) -> a.packageName.compareTo(b.packageName));
        return packages;
    }
}

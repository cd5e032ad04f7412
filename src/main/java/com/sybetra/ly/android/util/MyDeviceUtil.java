/*
 * Reads this app's own version code and version name from the package manager. A failed lookup
 * gives 0 or "" instead of an exception.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class MyDeviceUtil {

    public static int getCurrentVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getCurrentVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Both a failed lookup and a missing versionName give "", so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null here is what lets both getters fall back to their defaults.
            return null;
        }
    }
}

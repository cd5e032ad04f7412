/*
 * Device helpers, mostly handing off to DensityUtil, MyDeviceUtil and UIUtil; hideSoftInput does
 * not use its context.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 设备信息
 */
public class DeviceUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Same rounding as DensityUtil.dip2px.
        return DensityUtil.dip2px(context, dp);
    }

    public static int getVersionCode(Context context) {
        return MyDeviceUtil.getCurrentVersionCode(context);
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the connectivity service or an active network is missing, so no null
        // reaches the caller.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftInput(Context context, View view) {
        UIUtil.hideSoftKeyboard(view);
    }
}

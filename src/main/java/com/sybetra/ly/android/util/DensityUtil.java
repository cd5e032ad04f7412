/*
 * Converts dp and sp to pixels and reads the screen size from display metrics. dp2px uses the
 * system resources; the other methods use the given context's.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算, 屏幕尺寸
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen height less the status bar. */
    public static int getScreenHeightNoTitle(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the dimen is absent, and then nothing is subtracted.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return getScreenHeight(context) - (id > 0 ? res.getDimensionPixelSize(id) : 0);
    }
}

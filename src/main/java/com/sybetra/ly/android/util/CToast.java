/*
 * Shows toasts while dropping quick repeats. showToast ignores null or empty text, and skips a
 * message equal, ignoring case, to the previous one if it came within one second. lastToast and
 * lastToastTime are static and shared by every caller. showIntegral shows a centred toast with a
 * custom layout that displays a points change.
 */
package com.sybetra.ly.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;

public class CToast {
    private static String lastToast = "";
    private static long lastToastTime = 0l;

    /**
     * 长时间显示Toast
     */
    public static void showLong(Context activity, String msg) {
        showToast(activity, msg, Toast.LENGTH_LONG);
    }

    /**
     * 短时间显示Toast
     */
    public static void showShort(Context activity, String msg) {
        showToast(activity, msg, Toast.LENGTH_SHORT);
    }

    public static void showIntegral(Activity activity, int integral) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_integral, null);
        TextView tvIntegral = layout.findViewById(R.id.tv_integral);
        // A sign is added only for non-negative values. For example, 5 shows "+5积分", 0 shows
        // "+0积分" and -3 shows "-3积分", whose minus comes from the number.
        if (integral >= 0) {
            tvIntegral.setText("+" + integral + "积分");
        } else {
            tvIntegral.setText(integral + "积分");
        }

        // The layout is inflated with the activity's inflater, but the Toast itself uses the
        // application context.
        Toast toast = new Toast(AppContext.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 50);//设置Toast显示位置居中
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    public static void showToast(Context context, String msg, int duration) {
        if (msg == null || msg.equalsIgnoreCase("")) {
            return;
        }
        long time = System.currentTimeMillis();

        // For example, "Saved" at 0 ms is shown, "saved" at 800 ms is dropped, and "saved" at 1500
        // ms is shown again. Math.abs also lets a backwards clock jump count as elapsed time.
        if (!msg.equalsIgnoreCase(lastToast)
                || Math.abs(time - lastToastTime) > 1 * 1000) {

            Toast.makeText(context, msg, duration).show();

            lastToast = msg;
            lastToastTime = System.currentTimeMillis();
        }
    }
}

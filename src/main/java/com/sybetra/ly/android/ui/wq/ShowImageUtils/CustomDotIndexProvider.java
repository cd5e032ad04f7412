/*
 * Supplies the row of page dots that an ImageWatcher shows while browsing images. initialView
 * builds a new IndicatorView, centred at the bottom with a 20dp bottom margin, and clears
 * initLayout. The first onPageChanged after that builds one dot per list entry. Later calls only
 * recolour the existing dots, so initialView must run before any onPageChanged.
 */
package com.sybetra.ly.android.ui.wq.ShowImageUtils;

import android.content.Context;
import android.ly.fcn.com.imagewatcher.ImageWatcher;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sybetra.ly.android.R;

import java.util.List;

public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {
    private boolean initLayout = false;
    private IndicatorView indicatorView;


    @Override
    public View initialView(Context context) {
        int padding = 20;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        indicatorView = new IndicatorView(context);
        indicatorView.setLayoutParams(layoutParams);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Converts 20dp to whole pixels by rounding. For example, a density of 3 gives 60.5, which
        // truncates to 60.
        layoutParams.setMargins(0, 0, 0, (int) ((metrics.density * padding) + 0.5));
        initLayout = false;
        return indicatorView;
    }


    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        // Only the first change after initialView rebuilds the dots, sized from dataList. Later
        // changes assume the list length has not changed.
        if (!initLayout) {
            initLayout = true;
            indicatorView.reset(dataList.size(), position, R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        } else {
            indicatorView.select(position, R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        }
    }
}

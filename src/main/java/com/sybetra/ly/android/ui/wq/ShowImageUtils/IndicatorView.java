/*
 * A horizontal row of dot ImageViews that marks which page is shown. The constructor converts 6dp
 * to pixels once and uses that value as the dot side, the gap between dots and the left padding.
 * reset rebuilds the dots for a count and a selected index, and select recolours the existing
 * dots. select does nothing until reset has built at least two dots.
 */
package com.sybetra.ly.android.ui.wq.ShowImageUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片下标指示器
 */
public class IndicatorView extends LinearLayout {
    private final List<ImageView> dotList = new ArrayList<>();
    /**
     * The 6dp dot size in pixels. For example, a density of 2 gives 12.5, which truncates to 12.
     */
    private final int size;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        size = (int) ((metrics.density * 6) + 0.5);
        // The left padding matches the trailing margin after each dot, so the row is offset evenly
        // on both sides.
        setPadding(size, 0, 0, 0);
    }

    public void reset(int size, int select, int resId, int selectResId) {
        if (size < 0) {
            size = 0;
        }
        // A select equal to size matches no dot in the loop below, so no dot is highlighted. A
        // negative select also highlights none.
        if (select > size) {
            select = size;
        }
        dotList.clear();
        removeAllViewsInLayout();
        // With zero or one image, no dots are shown and dotList stays empty, which makes later
        // select calls return early.
        if (size > 1) {
            // One LayoutParams object is shared by every dot, since all dots are the same size.
            LayoutParams lp = new LayoutParams(this.size, this.size);
            lp.setMargins(0, 0, this.size, 0);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(lp);
                imageView.setImageResource(i == select ? selectResId : resId);
                dotList.add(imageView);
                addView(imageView);
            }
        }
    }

    public void select(int select, int resId, int selectResId) {
        if (dotList.size() == 0) {
            return;
        }

        select %= dotList.size();
        // The index has been wrapped by the dot count, so 7 with 5 dots highlights dot 2. A
        // negative index that is not a multiple of the count stays negative and highlights none.
        for (int i = 0; i < dotList.size(); i++) {
            ImageView imageView = dotList.get(i);
            imageView.setImageResource(i == select ? selectResId : resId);
        }
    }
}

package com.sybetra.ly.android.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pages shrink as they move off centre: full size in the middle, MIN_SCALE one page away.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the centred page and ±1 one page away. Clamping keeps farther pages at
        // MIN_SCALE.
        float offset = Math.min(Math.abs(position), 1f);
        // E.g. position 0.5 gives 1 - 0.15 × 0.5 = 0.925.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

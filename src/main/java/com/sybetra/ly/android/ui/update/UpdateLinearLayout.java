/*
 * Keeps a LinearLayout's height tied to its width at a fixed 620:456 ratio, and lays its children
 * out inside that exact size.
 */
package com.sybetra.ly.android.ui.update;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 更新弹窗布局
 * 根据图片宽高比设置图片
 */
public class UpdateLinearLayout extends LinearLayout {
    public UpdateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UpdateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A provisional size taken from the width spec lets getMeasuredWidth be read below;
        // super.onMeasure later overwrites it.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, widthMeasureSpec));

        // child View占据宽度
        int childWidthSize = getMeasuredWidth();
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                childWidthSize, View.MeasureSpec.EXACTLY);

        // The integer math runs as (width * 620) / 456, so a width of 1080 gives 669600 / 456 =
        // 1468, and a width of 456 gives exactly 620.
        int childHeightSize = getMeasuredWidth();

        // 高度按 620:456 的比例随宽度变化
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                (int)(childHeightSize * 620/456),
                View.MeasureSpec.EXACTLY);

        // Both specs are EXACTLY, so LinearLayout measures with this width and the derived height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

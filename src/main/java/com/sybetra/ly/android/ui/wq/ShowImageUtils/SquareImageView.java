/*
 * An ImageView that measures itself as a square, with each side equal to the width from the
 * parent's measure spec, ignoring the height spec.
 */
package com.sybetra.ly.android.ui.wq.ShowImageUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class SquareImageView extends ImageView {

    public SquareImageView(@NonNull Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The spec mode is ignored. A width size of 300 gives 300×300, and an UNSPECIFIED spec
        // with size 0 gives 0×0.
        setMeasuredDimension(widthSize, widthSize);
    }
}

/*
 * An ImageView that always measures as a square whose side is the width it is given.
 */
package com.sybetra.ly.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context,
                           AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //强制WIDTH = HEIGHT
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // Example: a parent offering at most 400 wide and 900 high gives default sizes 400 and
        // 900, so width 400 becomes an EXACTLY spec for both sides and the view ends up 400 by
        // 400; the offered height is dropped.
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

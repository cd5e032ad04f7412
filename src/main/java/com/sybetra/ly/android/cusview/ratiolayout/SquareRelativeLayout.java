/*
 * Relative layout that measures itself as a square whose side is the width it receives, and lays
 * out its children in that box.
 */
package com.sybetra.ly.android.cusview.ratiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width comes from the spec size under AT_MOST or EXACTLY and is 0 under UNSPECIFIED.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, widthMeasureSpec);

		setMeasuredDimension(width, height);

		int smallWidth = getMeasuredWidth();
		// One EXACTLY spec serves both axes, so a 480-pixel width gives a 480-by-480 box.
		widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				smallWidth, MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

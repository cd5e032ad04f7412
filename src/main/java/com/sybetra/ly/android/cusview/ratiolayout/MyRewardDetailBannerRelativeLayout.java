/*
 * Relative layout whose height is forced to 170/375 of the width it receives, so its children are
 * laid out in a fixed-ratio box.
 */
package com.sybetra.ly.android.cusview.ratiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRewardDetailBannerRelativeLayout extends RelativeLayout {
	public MyRewardDetailBannerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRewardDetailBannerRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRewardDetailBannerRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize(0, spec) gives the spec size for AT_MOST or EXACTLY and 0 for
		// UNSPECIFIED. Both values are read from the width spec.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, widthMeasureSpec);

		setMeasuredDimension(width, height);

		int smallWidth = getMeasuredWidth();


		widthMeasureSpec = MeasureSpec.makeMeasureSpec(
				smallWidth, MeasureSpec.EXACTLY);

		// Integer division rounds down: a 750-pixel width gives a 340-pixel height.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				smallWidth * 170 / 375, MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

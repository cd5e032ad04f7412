/*
 * Builds banner pages for the moving banner base: each page is a new AdView filled from mBanners.
 */
package com.sybetra.ly.android.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.widget.AdView;

public class LunchBannerView extends BaseMovingBannerView {
    public LunchBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected View instantiateItem(int position) {
        AdView adView = new AdView(getContext());
        // An empty list yields a blank AdView. The modulo makes larger positions cycle, e.g.
        // position 7 with 3 banners shows banner 1, and negative remainders are skipped.
        if (mBanners.size() > 0) {
            final int size = position % mBanners.size();
            if (size >= 0 && size < mBanners.size()) {
                adView.initData(mBanners.get(size));
            }
        }
        return adView;
    }

    public void onItemClick(final int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_launch_banner;
    }
}

/*
 * Frame layout that hosts a ViewPager and turns it one page every three seconds while it holds two
 * or more banners. setBanners fills mBanners, refreshes the adapter, jumps to a start page and
 * schedules moveTask on a main-thread handler. moveTask posts itself again after each step.
 * stopMoving or detaching from the window removes it. The built-in adapter asks the subclass for
 * each page's view.
 */
package com.sybetra.ly.android.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.ADData;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through mBanners by itself. Subclasses give the layout, which must hold a
 * ViewPager with id vp_banner, and build each page in instantiateItem. Positions run unbounded,
 * so subclasses map them onto the list with a modulo.
 */
public abstract class BaseMovingBannerView extends FrameLayout {
    /**
     * The delay in milliseconds both before the first turn and between later turns.
     */
    private static final long INTERVAL = 3000L;
    protected List<ADData> mBanners = new ArrayList<>();
    protected ViewPager mViewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable moveTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one banner the task neither pages nor posts itself again, so the timer
            // stays off until startMoving runs again.
            if (mBanners.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BaseMovingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs during this constructor, before a subclass's own fields are set, so it
        // must not depend on them. The layout is inflated before the lookup; without vp_banner,
        // mViewPager is null and setAdapter throws.
        inflate(context, getLayoutId(), this);
        mViewPager = findViewById(R.id.vp_banner);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The near-endless count for two or more banners lets paging go on in both
                // directions; with one banner there is a single page and with none there are no
                // pages.
                return mBanners.size() > 1 ? Integer.MAX_VALUE : mBanners.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its view, as instantiateItem returns the view it
                // added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The position reaches the subclass unreduced, for example 1073741823 at the start
                // with three banners.
                View view = BaseMovingBannerView.this.instantiateItem(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes pages the pager drops, so only its retained pages stay attached.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Replaces the banners and restarts paging from the first one.
     */
    public void setBanners(List<ADData> banners) {
        mBanners.clear();
        if (banners != null) mBanners.addAll(banners);
        // Refreshing the adapter before setCurrentItem makes the pager see the new count first.
        mViewPager.getAdapter().notifyDataSetChanged();
        // Starting mid-range lets the user swipe backwards as well; the offset keeps index 0 first.
        int start = mBanners.size() > 1 ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mBanners.size() : 0;
        // With three banners the start is 1073741823, whose remainder by 3 is 0; with two banners
        // it is 1073741822.
        mViewPager.setCurrentItem(start, false);
        startMoving();
    }

    public void startMoving() {
        // Removing first keeps a single copy of moveTask queued, so repeated calls do not speed up
        // the paging.
        handler.removeCallbacks(moveTask);
        handler.postDelayed(moveTask, INTERVAL);
    }

    public void stopMoving() {
        handler.removeCallbacks(moveTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the repost loop once the view leaves the window, so the handler stops turning a
        // detached pager.
        stopMoving();
    }

    protected abstract View instantiateItem(int position);

    protected abstract int getLayoutId();
}

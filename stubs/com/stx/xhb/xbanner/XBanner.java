// Stand-in for XBanner: auto-playing ViewPager banner whose pages are inflated from one layout and filled by a callback.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final ViewPager pager;
    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private boolean autoPlaying;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // From the last page this scrolls back to the first across every page, whereas XBanner
            // loops on to the first page as if it came after the last.
            if (models.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // No page indicator dots are drawn, whereas XBanner shows them by default.
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One page per model, each inflated from layoutResId; starts auto play when there is more than one. */
    public void setBannerData(int layoutResId, List<?> models) {
        this.models = models == null ? new ArrayList<>() : models;
        pages.clear();
        for (int i = 0; i < this.models.size(); i++) {
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, pager, false);
            final int position = i;
            page.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(this, this.models.get(position), v, position);
            });
            pages.add(page);
            if (loader != null) loader.loadBanner(this, this.models.get(i), page, i);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() == null) container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
    }

    /** The callback fills every page now and any page created by later setBannerData calls. */
    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
        for (int i = 0; i < pages.size(); i++) adapter.loadBanner(this, models.get(i), pages.get(i), i);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setCustomPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (models.size() > 1) {
            autoPlaying = true;
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(autoPlayTask);
    }

    // Pauses while a finger is down so a drag is not interrupted.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) removeCallbacks(autoPlayTask);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoPlayTask);
                postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlaying) startAutoPlay();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}

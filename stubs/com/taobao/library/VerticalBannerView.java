// Stand-in for the vertical banner library's VerticalBannerView: shows one adapter item at a time and flips upward to the next.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VerticalBannerView extends FrameLayout {
    private static final long GAP = 4000, ANIM_DURATION = 1000;

    private BaseBannerAdapter mAdapter;
    private View mFirstView, mSecondView;
    private int mPosition;
    private boolean mRunning;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            int h = getHeight();
            mSecondView.setTranslationY(h);
            mSecondView.setVisibility(VISIBLE);
            mFirstView.animate().translationY(-h).setDuration(ANIM_DURATION).start();
            mSecondView.animate().translationY(0).setDuration(ANIM_DURATION).withEndAction(() -> {
                View old = mFirstView;
                mFirstView = mSecondView;
                mSecondView = old;
                mSecondView.setVisibility(INVISIBLE);
                if (mAdapter.getCount() == 0) return;
                mPosition = (mPosition + 1) % mAdapter.getCount();
                bind(mSecondView, (mPosition + 1) % mAdapter.getCount());
                if (mRunning) postDelayed(flip, GAP);
            }).start();
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        mFirstView = adapter.getView(this);
        mSecondView = adapter.getView(this);
        addView(mFirstView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSecondView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    private void bind(View view, int position) {
        mAdapter.setItem(view, mAdapter.getItem(position));
    }

    /** Back to the first item; the second view stays hidden until a flip brings it in. */
    void onDataChanged() {
        mPosition = 0;
        mFirstView.animate().cancel();
        mSecondView.animate().cancel();
        mFirstView.setTranslationY(0);
        int count = mAdapter.getCount();
        mFirstView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        mSecondView.setVisibility(INVISIBLE);
        if (count > 0) bind(mFirstView, 0);
        if (count > 1) bind(mSecondView, 1);
        if (count < 2) stop();
    }

    /** Flips every few seconds while there are at least two items. */
    public void start() {
        if (mAdapter == null || mRunning || mAdapter.getCount() < 2) return;
        mRunning = true;
        postDelayed(flip, GAP);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(flip);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(flip);
            postDelayed(flip, GAP);
        }
    }
}

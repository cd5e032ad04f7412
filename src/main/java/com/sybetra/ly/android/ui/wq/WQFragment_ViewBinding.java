/*
 * Connects WQFragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each required view in source, assigns it to the fragment, and attaches a
 * debouncing click listener that calls the matching handler method. It keeps its own references to
 * the four clickable views so unbind can remove their listeners later. unbind must run once: it
 * clears the fragment's fields and listeners, then calls the base binding's unbind.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.xbanner.XBanner;

public class WQFragment_ViewBinding extends BaseFragment_ViewBinding {
	/**
	 * Cleared in unbind; a second unbind call finds it null and throws.
	 */
	private WQFragment target;

	/**
	 * Held only so unbind can detach the click listeners that were set on these views.
	 */
	private View viewHotRl;
	private View viewRecommendTopic;
	private View viewDati;
	private View viewQaRl;

	@UiThread
	public WQFragment_ViewBinding(final WQFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
		// recommend_topic serves both as the mTopicRl field and as the click target for
		// turnToRecommend, so it is looked up once and then cast.
		view = Utils.findRequiredView(source, R.id.recommend_topic, "field 'mTopicRl' and method 'turnToRecommend'");
		target.mTopicRl = Utils.castView(view, R.id.recommend_topic, "field 'mTopicRl'", RelativeLayout.class);
		viewRecommendTopic = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.turnToRecommend();
			}
		});
		target.mXbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXbanner'", XBanner.class);
		target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'mRecommendLayout'", LinearLayout.class);
		target.mTodayHotLayout = Utils.findRequiredViewAsType(source, R.id.today_hot_ll, "field 'mTodayHotLayout'", LinearLayout.class);
		target.mqaRlqaRl = Utils.findRequiredViewAsType(source, R.id.qa_rlqa_rl, "field 'mqaRlqaRl'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.hot_rl, "field 'hotRl' and method 'turnToHot'");
		target.hotRl = Utils.castView(view, R.id.hot_rl, "field 'hotRl'", RelativeLayout.class);
		viewHotRl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.turnToHot();
			}
		});
		target.mQaLayout = Utils.findRequiredViewAsType(source, R.id.qa_ll, "field 'mQaLayout'", LinearLayout.class);
		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
		view = Utils.findRequiredView(source, R.id.rLayout_dati, "field 'rLayout_dati' and method 'toDati'");
		target.rLayout_dati = Utils.castView(view, R.id.rLayout_dati, "field 'rLayout_dati'", RelativeLayout.class);
		viewDati = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toDati();
			}
		});
		// qa_rl has a click handler and no field; the mqaRlqaRl field is bound to the separate id
		// qa_rlqa_rl.
		view = Utils.findRequiredView(source, R.id.qa_rl, "method 'turnToQa'");
		viewQaRl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.turnToQa();
			}
		});
	}


	@Override
	public void unbind() {
		WQFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// target is cleared before the fields are nulled, so the binding stops referring to the
		// fragment even if a later step fails.
		this.target = null;

		target.mTabLayout = null;
		target.mSwipeRefreshLayout = null;
		target.mAppBarLayout = null;
		target.mTopicRl = null;
		target.mXbanner = null;
		target.mRecommendLayout = null;
		target.mTodayHotLayout = null;
		target.mqaRlqaRl = null;
		target.hotRl = null;
		target.mQaLayout = null;
		target.emptyLayout = null;
		target.mViewPager = null;
		target.rLayout_dati = null;

		// Each listener is removed before its reference is dropped, so the views no longer call
		// back into the fragment.
		viewRecommendTopic.setOnClickListener(null);
		viewRecommendTopic = null;
		viewHotRl.setOnClickListener(null);
		viewHotRl = null;
		viewDati.setOnClickListener(null);
		viewDati = null;
		viewQaRl.setOnClickListener(null);
		viewQaRl = null;

		super.unbind();
	}
}

/*
 * The user's favourites screen: a ViewPager with two tabs titled 资讯 and 微圈, backed by
 * NewsCollectFragment and WQCollectFragment. show() sends logged-out users to login instead.
 * initViews builds the pager adapter over the empty titles and fragments lists, and initData then
 * fills those same lists and notifies the adapter and tabs. That means the lists must be filled
 * only after initAdapter has run.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.SlidingPagerAdapter;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.me.collect.NewsCollectFragment;
import com.sybetra.ly.android.ui.me.collect.WQCollectFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */

public class CollectListActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;
    /**
     * Passed by reference to SlidingPagerAdapter and kept in the same order as fragments: index 0
     * is 资讯 with NewsCollectFragment, index 1 is 微圈 with WQCollectFragment.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private SlidingPagerAdapter slidingPagerAdapter;

    /**
     * 启动
     *
     * @param context
     */
    public static void show(Activity context) {
        if (!AppContext.getInstance().isLogin()) {
            // Uses the same login request code, 1003, as ChatActivity.
            LoginActivity.showForResult(context, 1003);
        } else {
            Intent intent = new Intent(context, CollectListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        titles.add("资讯");
        titles.add("微圈");
        fragments.add(NewsCollectFragment.getInstance());
        fragments.add(WQCollectFragment.getInstance());
        // Both calls are needed: the adapter picks up the new pages, and the tab layout rebuilds
        // its tabs from them.
        slidingPagerAdapter.notifyDataSetChanged();
        slidingTabs.notifyDataSetChanged();
    }

    @Override
    protected void initExtra() {

    }

    private void initAdapter() {
        slidingPagerAdapter = new SlidingPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(slidingPagerAdapter);
        slidingTabs.setViewPager(viewPager);
    }
}

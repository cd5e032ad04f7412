/*
 * Screen showing reward rules and level rules as two tabs. initData requests the rule data once.
 * When the data arrives, two MineLevelRuleFragment pages of type 1 and type 2 are built from the
 * same response, and the tab layout is tied to the pager. The empty layout is handed to the
 * observer, and its error tap repeats the request.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.CommonViewPagerAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineRuleRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineLevelRuleActivity extends BaseActivity {

    /**
     * No extras are sent, since the screen loads everything it needs itself.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MineLevelRuleActivity.class));
    }

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    private CommonViewPagerAdapter mViewPageAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_level_rule;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 初始化标题
        setTitle("奖励规则")
                .setBack(0);
        // Tapping the error state calls loadData again, taking the same path as the first load.
        mEmptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, null);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        addSubscription(MonitorApi.getInstance().getMineRule(), new BaseObserver<MineRuleRes>(this, mEmptyLayout) {
            @Override
            protected void onSuccess(MineRuleRes datas) {
                titleList.add("奖励规则");
                titleList.add("等级规则");

                // Inside the fragment, type 1 selects the reward list and type 2 the grade list.
                // Both pages share this one response object.
                fragmentList.add(MineLevelRuleFragment.newInstance(1, datas));
                fragmentList.add(MineLevelRuleFragment.newInstance(2, datas));
                mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
                mViewPager.setAdapter(mViewPageAdapter);

                // Called after setAdapter so the tabs are created from the adapter's pages and
                // titles.
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });
    }
}

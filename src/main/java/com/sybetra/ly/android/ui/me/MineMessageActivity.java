/*
 * Message centre with two tabs, notices and system messages, plus a title action that opens
 * private letters. initViews builds the pager adapter over the still-empty title and fragment
 * lists. initData then fills those lists, refreshes the adapter and the tab strip, and selects the
 * second tab when the launch extra "type" is "sys".
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.SlidingPagerAdapter;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MineMessageActivity extends BaseActivity {

    /**
     * A user who is not logged in is sent to login with request code 1003 instead of to this
     * screen.
     */
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
        } else {
            Intent intent = new Intent(activity, MineMessageActivity.class);
            activity.startActivity(intent);
        }
    }

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;
    private SlidingPagerAdapter slidingPagerAdapter;
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private String type;

    @Override
    protected void initExtra() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // type stays null without the extra, which leaves the first tab selected.
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的消息").setAction("私信").setBack(0);
        initAdapter();
        // tvAction comes from the base activity; tapping it opens the private letter screen.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateLetterActivity.startActivity(MineMessageActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        titles.add("通知");
        titles.add("系统消息");
        fragments.add(NoticeMessageFragment.getInstance());
        fragments.add(SysMessageFragment.getInstance());
        // Pages were added after the pager and tabs were connected to these lists, so both are
        // refreshed.
        slidingPagerAdapter.notifyDataSetChanged();
        slidingTabs.notifyDataSetChanged();

        if (!TextUtils.isEmpty(type)) {
            if ("sys".equals(type)) {
                // This runs after the refresh, so index 1 exists when it is selected.
                viewPager.setCurrentItem(1);
            }
        }
    }

    private void initAdapter() {

        slidingPagerAdapter = new SlidingPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(slidingPagerAdapter);
        slidingTabs.setViewPager(viewPager);
    }
}

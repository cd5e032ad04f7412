/*
 * Shows the user's comments in two tabs, each a MineCommentFragment created with NEWS_TYPE (1) or
 * WEI_QUANG_TYPE (2) and placed in a ViewPager linked to a TabLayout. The screen opens only for a
 * logged-in user; otherwise startActivity opens login and returns.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.CommonViewPagerAdapter;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MineCommentActivity extends BaseActivity {

    /**
     * 资讯评论
     */
    public static final int NEWS_TYPE = 1;

    /**
     * 微圈评论
     */
    public static final int WEI_QUANG_TYPE = 2;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private CommonViewPagerAdapter mViewPageAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Takes any Context, and for a logged-out user opens login through plain show rather than
     * showForResult, so no request code is used.
     */
    public static void startActivity(Context context) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(context);
            return;
        }

        Intent intent = new Intent(context, MineCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("评论").setBack(0);
    }

    @Override
    protected void initData() {

        // Titles and fragments are added in the same order and handed together to the pager
        // adapter. The first tab is the news list (NEWS_TYPE) and the second the WEI_QUANG_TYPE
        // list.
        titleList.add("资讯");
        titleList.add("微圈");
        fragmentList.add(MineCommentFragment.newInstance(NEWS_TYPE));
        fragmentList.add(MineCommentFragment.newInstance(WEI_QUANG_TYPE));
        mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mViewPageAdapter);
        // Linked after setAdapter so the tabs take the adapter's page titles at once.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}

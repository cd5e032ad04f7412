/*
 * Shows the user's follows in two tabs, "用户" and "临沂号", each backed by a MineCareFragment built
 * with type 1 or 2. A ViewPager pages between them and a TabLayout labels them. The title and
 * fragment lists are filled in the same order, so each index pairs a title with its fragment.
 * Launching requires a signed-in user; otherwise the login screen opens with request code 1003.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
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

public class MineCareActivity extends BaseActivity {
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }
        activity.startActivity(new Intent(activity,MineCareActivity.class));
    }

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private CommonViewPagerAdapter mViewPageAdapter;
    /**
     * Filled in `initData` in parallel with `titleList`: index 0 holds type 1 under "用户" and index
     * 1 holds type 2 under "临沂号".
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的关注").setBack(0);
    }

    @Override
    protected void initData() {
        titleList.add("用户");
        titleList.add("临沂号");
        fragmentList.add(MineCareFragment.newInstance(1));
        fragmentList.add(MineCareFragment.newInstance(2));
        // The fragments are managed by this activity's support fragment manager.
        mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mViewPageAdapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_care;
    }
}

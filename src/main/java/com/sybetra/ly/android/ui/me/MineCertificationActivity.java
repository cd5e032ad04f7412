/*
 * Hosts two tabs, identity certification and expert certification, each a fragment in a ViewPager
 * whose tab strip is linked to a TabLayout. The screen opens only for a logged-in user; otherwise
 * startActivity sends the caller to login instead.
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

public class MineCertificationActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private CommonViewPagerAdapter mViewPageAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * When the user is not logged in, login is opened for a result with request code 1003, and no
     * intent for this screen is created.
     */
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }

        Intent intent = new Intent(activity, MineCertificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_certification;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("认证").setBack(0);
    }

    @Override
    protected void initData() {
        // Titles and fragments are added in the same order and handed together to the pager
        // adapter. Index 0 pairs the identity title with CertificationFragment and index 1 pairs
        // the expert title with ExpertCertificationFragment, so the two lists must stay aligned.
        titleList.add("身份认证");
        titleList.add("专家认证");
        fragmentList.add(CertificationFragment.newInstance());
        fragmentList.add(ExpertCertificationFragment.newInstance());
        mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mViewPageAdapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles right away.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}

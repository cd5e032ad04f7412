/*
 * Shows the signed-in user's appointments as five tabs, each a MineRegisteredFragment with its own
 * type number from 1 to 5. initData fills the title list and the fragment list in matching order
 * and hands both to CommonViewPagerAdapter. The TabLayout is linked to the ViewPager only after
 * the adapter is set. The fragment's loadData turns each type number into a status filter, so tab
 * order, title order and type numbers must stay in step.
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

public class MineRegisteredActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private CommonViewPagerAdapter mViewPageAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<String>();

    public static void startActivity(Context context) {
        if (!AppContext.getInstance().isLogin()) {
            // Without a login the login screen opens without a result, and this screen is not
            // started.
            LoginActivity.show(context);
        } else {
            Intent intent = new Intent(context, MineRegisteredActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的预约").setBack(0);
    }

    @Override
    protected void initData() {
        // Titles are added in the same order as the fragments below, so the title at index i
        // belongs to the fragment of type i+1.
        titleList.add("全部");
        titleList.add("已预约");
        titleList.add("已就诊");
        titleList.add("已爽约");
        titleList.add("已取消");

        /**
         * 全部 (不限状态)
         * 已预约 CONFIRMED
         * 已就诊 HAVE_SEE
         * 已爽约 NOT_SEE
         * 已取消 CANCELED
         */
        fragmentList.add(MineRegisteredFragment.newInstance(1));
        // Type 2 becomes status CONFIRMED in MineRegisteredFragment.loadData; types 3 to 5 map to
        // the following statuses in the same order.
        fragmentList.add(MineRegisteredFragment.newInstance(2));
        fragmentList.add(MineRegisteredFragment.newInstance(3));
        fragmentList.add(MineRegisteredFragment.newInstance(4));
        fragmentList.add(MineRegisteredFragment.newInstance(5));

        mViewPageAdapter =
                new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mViewPageAdapter);
        //TabLayout 设置PagerAdapter【注意：一定要在ViewPager设置完Adapter后再进行关联】
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_registered;
    }

}

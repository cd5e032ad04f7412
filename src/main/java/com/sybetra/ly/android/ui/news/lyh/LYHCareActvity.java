/*
 * Hosts the list of followed accounts by adding a MineCareFragment, created with argument 2, to a
 * plain fragment container under the title bar. show sends guests to the login screen instead of
 * starting the activity, and initExtra and initData are left empty.
 */
package com.sybetra.ly.android.ui.news.lyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.me.MineCareFragment;

/**
 * @describe 我的关注 - 已关注临沂号
 */

public class LYHCareActvity extends BaseActivity {

    public static void show(Context context) {
        // The login check happens before the intent is built, so callers do not have to check
        // login themselves.
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(context);
            return;
        }
        Intent intent = new Intent(context, LYHCareActvity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的关注")
                .setBack(0);
        addOnceFragment(R.id.fl_content, MineCareFragment.newInstance(2));
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {

    }
}

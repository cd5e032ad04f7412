package com.sybetra.ly.android.ui.hotact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity;

public class HotActOrderDetaiActivity extends BaseActivity {
    /**
     * Starts the screen with no extras; context must be able to start activities directly.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context,HotActOrderDetaiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Fixed title; back button set with 0.
        setTitle("我要报名").setBack(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotact_order_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }
}

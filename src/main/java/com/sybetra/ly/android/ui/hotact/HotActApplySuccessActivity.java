/*
 * Confirms a finished campaign sign-up and offers one button that opens the matching order screen
 * for the order id received in the starting intent.
 */
package com.sybetra.ly.android.ui.hotact;

import android.os.Bundle;

import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.me.MineCampaignOrderActivity;

/**
 * Shown after a sign-up is done (free, or paid); the button opens the order of "orderId".
 */
public class HotActApplySuccessActivity extends BaseActivity {
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotact_apply_success;
    }

    @Override
    protected void initExtra() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("报名成功").setBack(0);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_order)
    public void onViewClicked() {
        // Passes orderId, which is null if the extra was missing, with the HOT_ACT_APPLY constant;
        // finish() then removes this screen so Back does not return to it.
        MineCampaignOrderActivity.startActivity(this, orderId, MineCampaignOrderActivity.HOT_ACT_APPLY);
        finish();
    }
}

/*
 * Payment screen for an activity signup order. The order id and a from value come from the launch
 * extras, and orderType is set to ACTIVITY for the inherited payment requests. Whatever isSuccess
 * says, payResult opens the signup success screen with the order id and closes this one.
 */
package com.sybetra.ly.android.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.hotact.HotActApplySuccessActivity;

public class HotActPayActivity extends PayActivity {
    protected String from;

    public static void show(Context context, String orderId, String from) {
        Intent intent = new Intent(context, HotActPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    void payResult(boolean isSuccess) {
        Intent intent = new Intent(this, HotActApplySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotact_pay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("我要报名").setBack(0);
        orderType = "ACTIVITY";
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The orderId read here is what the inherited config and sync requests send.
        orderId = getIntent().getExtras().getString("orderId");
        from = getIntent().getExtras().getString("from");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

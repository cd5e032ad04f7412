/*
 * Shows the first-run guide screen, and leaves it only through its start button. The click writes
 * the intro flag before opening the main screen and closing the guide.
 */
package com.sybetra.ly.android.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.PrefsHelper;

/**
 * First-run guide. Leaving it marks the intro as shown, so later launches go straight to the
 * main screen.
 */
public class GuideActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // The flag is saved before leaving, so the guide counts as seen even if the main screen
        // fails to open.
        PrefsHelper.setAppIntro(this, true);
        MainActivity.show(this);
        finish();
    }
}

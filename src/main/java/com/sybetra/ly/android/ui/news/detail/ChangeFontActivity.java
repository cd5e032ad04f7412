/*
 * Lets the user pick one of four text sizes, each stored through PrefsHelper as a string key
 * ("small-container" up to "special-large-container"). On start it reads the stored key and puts a
 * check icon on the matching row. Each click moves the icon to the tapped row and saves that row's
 * key at once, so there is no separate save step.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.PrefsHelper;

/**
 * 字号
 */

public class ChangeFontActivity extends BaseActivity {


    @BindView(R.id.tv_font_1)
    TextView tvFont1;
    @BindView(R.id.tv_font_2)
    TextView tvFont2;
    @BindView(R.id.tv_font_3)
    TextView tvFont3;
    @BindView(R.id.tv_font_4)
    TextView tvFont4;

    /**
     * All four rows in one array, so setFont can clear the icon from every row that was not
     * picked.
     */
    private TextView[] tvs;

    public static void showForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChangeFontActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_font;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("字号").setBack(0);
        // Must be filled after view binding and before the first setFont call, since setFont loops
        // over it.
        tvs = new TextView[] {tvFont1,tvFont2,tvFont3,tvFont4};
        String font = PrefsHelper.getFont(this);
        // A stored value matching none of the four keys, or no stored value, leaves every row
        // unmarked.
        if ("small-container".equals(font)) {
            setFont(tvFont1);
        } else if ("normal-container".equals(font)) {
            setFont(tvFont2);
        } else if ("large-container".equals(font)) {
            setFont(tvFont3);
        } else if ("special-large-container".equals(font)) {
            setFont(tvFont4);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_font_1, R.id.tv_font_2, R.id.tv_font_3, R.id.tv_font_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_font_1:
                setFont(tvFont1);
                PrefsHelper.setFont(this,"small-container");
                break;
            case R.id.tv_font_2:
                setFont(tvFont2);
                PrefsHelper.setFont(this,"normal-container");
                break;
            case R.id.tv_font_3:
                setFont(tvFont3);
                PrefsHelper.setFont(this,"large-container");
                break;
            case R.id.tv_font_4:
                setFont(tvFont4);
                PrefsHelper.setFont(this,"special-large-container");
                break;
        }
    }

    /**
     * Puts font_select as the right-hand compound drawable of the chosen row and 0 (no drawable)
     * on the others; tapping the third row gives tvFont3 the icon and removes it from rows 1, 2
     * and 4.
     */
    private void setFont(TextView select) {
        for (TextView tv : tvs) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, tv == select ? R.drawable.font_select : 0, 0);
        }
    }
}

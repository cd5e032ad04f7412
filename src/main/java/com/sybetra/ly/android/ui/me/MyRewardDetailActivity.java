/*
 * Reads the id in init and finds the views in initView. getData then requests the detail with
 * activityId as the only parameter and shows a loading layout until the call succeeds or fails. A
 * successful body goes through OkGoUtil.getResultInfo. Only when that reports OK is its data
 * parsed by GsonUtil into MyRewardDetail and passed to showDetail, which needs the views found in
 * initView.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.MyRewardDetailBannerPagerAdapter;
import com.sybetra.ly.android.response.MyRewardDetail;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of one reward activity, chosen by the "activityId" extra: image banner, rule lines,
 * period and description. The merchant logo shows only for merchant prizes (prizeFrom 3).
 */
public class MyRewardDetailActivity extends MActivity {
    private String activityId;
    private LinearLayout lLayout_loading;
    private ViewPager viewpager_banner;
    private TextView txt_rule_title, txt_sub_title, txt_time, txt_desc;
    private ImageView img_prize;

    @Override
    protected void init() {
        // This is null if the extra is absent, and it is then put into the parameter map as null.
        activityId = getIntent().getStringExtra("activityId");
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("奖励详情", true);
        lLayout_loading = findViewById(R.id.lLayout_loading);
        viewpager_banner = findViewById(R.id.viewpager_banner);
        txt_rule_title = findViewById(R.id.txt_rule_title);
        txt_sub_title = findViewById(R.id.txt_sub_title);
        txt_time = findViewById(R.id.txt_time);
        txt_desc = findViewById(R.id.txt_desc);
        img_prize = findViewById(R.id.img_prize);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        // The map supplies the single parameter, activityId.
        OkGoUtil.get(this, "奖励详情", "https://api.rewards.example/api/micro/activity/reward/detail", map, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The loading view is hidden before parsing, so it is gone even when the result is
                // not OK or no detail comes back.
                lLayout_loading.setVisibility(View.GONE);
                String result = response.body();
                MLog.d("奖励详情返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(MyRewardDetailActivity.this, result);
                // A result that is not OK shows nothing, and the views stay empty.
                if (!resultInfo.isOK()) return;
                MyRewardDetail detail = GsonUtil.stringToBean(resultInfo.getData(), MyRewardDetail.class);
                // A null detail leaves the views unchanged.
                if (detail != null) showDetail(detail);
            }

            @Override
            public void onError(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
            }
        });
    }

    private void showDetail(MyRewardDetail detail) {
        // With no images, the banner gets no adapter and shows nothing.
        if (!CheckUtil.isListEmpty(detail.getImgList())) {
            viewpager_banner.setAdapter(new MyRewardDetailBannerPagerAdapter(this, detail.getImgList()));
        }
        txt_rule_title.setText(detail.getRuleTitle());
        txt_sub_title.setText(detail.getRuleSecondTitle());
        // A null showEndTime means the period is not shown.
        if (detail.getShowEndTime() != null) {
            txt_time.setVisibility(View.VISIBLE);
            // The text joins the start and end times with "~"; showEndTime only decides whether
            // the line is visible.
            txt_time.setText("活动时间：" + detail.getStartTime() + "~" + detail.getEndTime());
        } else {
            txt_time.setVisibility(View.GONE);
        }
        txt_desc.setText(detail.getDescDetail());
        // Any other prizeFrom value hides the image view; only a value of 3 loads prizeUrl into
        // it.
        if (detail.getPrizeFrom() == 3) {
            img_prize.setVisibility(View.VISIBLE);
            // GlideApp.with(this) ties the asynchronous load to this activity's lifecycle.
            GlideApp.with(this).load(detail.getPrizeUrl()).into(img_prize);
        } else {
            img_prize.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_reward_detail;
    }
}

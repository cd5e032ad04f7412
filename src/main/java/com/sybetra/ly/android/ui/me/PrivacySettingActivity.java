/*
 * Shows two single-choice groups of privacy options, who can see (five rows) and how far back
 * (four rows), with a visible tick image marking the choice in each group. loadData fetches the
 * user message, caches it with PrefsHelper, keeps it in detail and shows the saved ticks by
 * looking up their values in privacyMap, which initViews fills with nine string keys. Tapping a
 * row hides its group's ticks, shows its own and calls clickImpl, which combines the tapped value
 * with the current values from detail into one request. saveMessage sends that request and, on
 * success, writes both values back into detail and the cache.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.MineSavePrivacyReq;
import com.sybetra.ly.android.response.MineUserMessageRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * # 隐私设置
 */
public class PrivacySettingActivity extends BaseActivity {

    /**
     * Maps each option string used by the server to its tick image. It is static, so every
     * instance of this screen shares it, and initViews refills it each time.
     */
    private static Map<String, ImageView> privacyMap = new HashMap<>();

    @BindView(R.id.ALL_rl)
    RelativeLayout allRl;
    @BindView(R.id.ONLY_LOGIN_USER_rl)
    RelativeLayout onlyLoginUserRl;
    @BindView(R.id.LIKE_FANS_ALL_rl)
    RelativeLayout likeFansAllRl;
    @BindView(R.id.LIKE_ALL_rl)
    RelativeLayout likeAllRl;
    @BindView(R.id.ONLY_ME_rl)
    RelativeLayout onlyMeRl;
    @BindView(R.id.TEN_DAYS_rl)
    RelativeLayout tenDaysRl;
    @BindView(R.id.ONE_MONTH_rl)
    RelativeLayout oneMonthRl;
    @BindView(R.id.HALF_A_YEAR_rl)
    RelativeLayout halfYearRl;
    @BindView(R.id.ALL_TIME_rl)
    RelativeLayout allTimeRl;
    @BindView(R.id.ALL)
    ImageView allImage;
    @BindView(R.id.ONLY_LOGIN_USER)
    ImageView onlyLoginUserImage;
    @BindView(R.id.LIKE_FANS_ALL)
    ImageView likeFansAllImage;
    @BindView(R.id.LIKE_ALL)
    ImageView likeAllImage;
    @BindView(R.id.ONLY_ME)
    ImageView onlyMeImage;
    @BindView(R.id.TEN_DAYS)
    ImageView tenDaysImage;
    @BindView(R.id.ONE_MONTH)
    ImageView oneMonthImage;
    @BindView(R.id.HALF_A_YEAR)
    ImageView halfYearImage;
    @BindView(R.id.ALL_TIME)
    ImageView allTimeImage;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Last loaded user message. It is null until loadData succeeds, and clickImpl sends nothing
     * while it is null.
     */
    private MineUserMessageRes detail;
    // Values carried by the most recent save request, so a later save keeps the other group's choice.
    private String sentPricacy;
    private String sentPricacyTime;

    /**
     * Starts this screen without extras, which is why initExtra has nothing to read.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacySettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initExtra() {
    }

    /**
     * On success the two saved values act as keys into privacyMap, so a pricacyTime of "ONE_MONTH"
     * makes oneMonthImage visible. An empty value leaves its group with no tick. emptyLayout is
     * handed to the observer for the loading and error states.
     */
    private void loadData() {
        addSubscription(MonitorApi.getInstance().getUserMessage(), new BaseObserver<MineUserMessageRes>
                (this, false, emptyLayout) {
            @Override
            protected void onSuccess(MineUserMessageRes bean) {
                // Caches the fresh message so other screens read the same settings.
                PrefsHelper.setUserMessage(PrivacySettingActivity.this, bean);
                detail = bean;
                if (!TextUtils.isEmpty(bean.userSettingDTO.pricacy))
                    privacyMap.get(bean.userSettingDTO.pricacy).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.userSettingDTO.pricacyTime))
                    privacyMap.get(bean.userSettingDTO.pricacyTime).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("隐私设置").setBack(0);
        // Tapping the error state retries the load.
        emptyLayout.setErrorClickListener(view -> loadData(), null);
        // The keys must be exactly the strings the server stores in pricacy and pricacyTime,
        // because loadData looks them up as they are and the click handlers send them back.
        privacyMap.put("ALL", (ImageView) findViewById(R.id.ALL));
        privacyMap.put("ONLY_LOGIN_USER", (ImageView) findViewById(R.id.ONLY_LOGIN_USER));
        privacyMap.put("LIKE_FANS_ALL", (ImageView) findViewById(R.id.LIKE_FANS_ALL));
        privacyMap.put("LIKE_ALL", (ImageView) findViewById(R.id.LIKE_ALL));
        privacyMap.put("ONLY_ME", (ImageView) findViewById(R.id.ONLY_ME));
        privacyMap.put("TEN_DAYS", (ImageView) findViewById(R.id.TEN_DAYS));
        privacyMap.put("ONE_MONTH", (ImageView) findViewById(R.id.ONE_MONTH));
        privacyMap.put("HALF_A_YEAR", (ImageView) findViewById(R.id.HALF_A_YEAR));
        privacyMap.put("ALL_TIME", (ImageView) findViewById(R.id.ALL_TIME));
        // Who-can-see rows: each one clears only this group's five ticks, shows its own and saves
        // with privacyTime null, so clickImpl keeps the current time value.
        allRl.setOnClickListener(view -> {
            resetState1();
            allImage.setVisibility(View.VISIBLE);
            clickImpl("ALL", null);
        });
        onlyLoginUserRl.setOnClickListener(view -> {
            resetState1();
            onlyLoginUserImage.setVisibility(View.VISIBLE);
            clickImpl("ONLY_LOGIN_USER", null);
        });
        likeFansAllRl.setOnClickListener(view -> {
            resetState1();
            likeFansAllImage.setVisibility(View.VISIBLE);
            clickImpl("LIKE_FANS_ALL", null);
        });
        likeAllRl.setOnClickListener(view -> {
            resetState1();
            likeAllImage.setVisibility(View.VISIBLE);
            clickImpl("LIKE_ALL", null);
        });
        onlyMeRl.setOnClickListener(view -> {
            resetState1();
            onlyMeImage.setVisibility(View.VISIBLE);
            clickImpl("ONLY_ME", null);
        });

        // How-far-back rows follow the same pattern with resetState2, leaving privacy null so the
        // current visibility value is kept.
        tenDaysRl.setOnClickListener(view -> {
            resetState2();
            tenDaysImage.setVisibility(View.VISIBLE);
            clickImpl(null, "TEN_DAYS");
        });
        oneMonthRl.setOnClickListener(view -> {
            resetState2();
            oneMonthImage.setVisibility(View.VISIBLE);
            clickImpl(null, "ONE_MONTH");
        });
        halfYearRl.setOnClickListener(view -> {
            resetState2();
            halfYearImage.setVisibility(View.VISIBLE);
            clickImpl(null, "HALF_A_YEAR");
        });
        allTimeRl.setOnClickListener(view -> {
            resetState2();
            allTimeImage.setVisibility(View.VISIBLE);
            clickImpl(null, "ALL_TIME");
        });

    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Exactly one of the two arguments is given; the empty one falls back to the current value, so
     * the request always carries both fields, e.g. clickImpl(null, "ONE_MONTH") keeps pricacy as
     * last chosen.
     */
    private void clickImpl(String privacy, String privacyTime) {
        // Without loaded data there is no settings id to save against, so the tap only moves the
        // tick.
        if (detail == null)
            return;
        MineSavePrivacyReq req = new MineSavePrivacyReq();
        req.id = detail.userSettingDTO.id;
        // The empty argument falls back first to the last sent value and then to the loaded value.
        // Example: loaded pricacy "ALL"; tapping ONLY_ME sends ("ONLY_ME", loaded time), then
        // tapping TEN_DAYS sends ("ONLY_ME", "TEN_DAYS") even if the first reply has not yet
        // updated detail.
        req.pricacy = !TextUtils.isEmpty(privacy) ? privacy
                : sentPricacy != null ? sentPricacy : detail.userSettingDTO.pricacy;
        req.pricacyTime = !TextUtils.isEmpty(privacyTime) ? privacyTime
                : sentPricacyTime != null ? sentPricacyTime : detail.userSettingDTO.pricacyTime;
        // These are recorded before the request returns, so a quick second tap builds on this
        // choice rather than on the older values in detail.
        sentPricacy = req.pricacy;
        sentPricacyTime = req.pricacyTime;
        // The four flags are copied unchanged from detail, so saving from this screen leaves them
        // as loaded.
        req.isNotifi = detail.userSettingDTO.isNotifi;
        req.isAtten = detail.userSettingDTO.isAtten;
        req.isLike = detail.userSettingDTO.isLike;
        req.isComment = detail.userSettingDTO.isComment;
        saveMessage(req);
    }

    /**
     * Hides every who-can-see tick, so only the one shown afterward remains visible.
     */
    private void resetState1() {
        allImage.setVisibility(View.GONE);
        onlyLoginUserImage.setVisibility(View.GONE);
        likeFansAllImage.setVisibility(View.GONE);
        likeAllImage.setVisibility(View.GONE);
        onlyMeImage.setVisibility(View.GONE);
    }

    /**
     * Hides every how-far-back tick, so only the one shown afterward remains visible.
     */
    private void resetState2() {
        tenDaysImage.setVisibility(View.GONE);
        oneMonthImage.setVisibility(View.GONE);
        halfYearImage.setVisibility(View.GONE);
        allTimeImage.setVisibility(View.GONE);
    }

    /**
     * Only a successful save updates detail and the cache with both values. On failure detail
     * keeps its previous values.
     */
    private void saveMessage(MineSavePrivacyReq req) {
        addSubscription(MonitorApi.getInstance().saveInfoAndPrivacy(req), new BaseObserver<Void>
                (this, true) {
            @Override
            protected void onSuccess(Void bean) {
                detail.userSettingDTO.pricacy = req.pricacy;
                detail.userSettingDTO.pricacyTime = req.pricacyTime;
                PrefsHelper.setUserMessage(PrivacySettingActivity.this, detail);
            }
        });
    }
}

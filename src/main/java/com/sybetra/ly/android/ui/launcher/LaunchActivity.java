/*
 * Runs the launch screen: it first makes sure the privacy policy has been accepted, then routes to
 * the guide screen, a cached launch advert or the main screen. showPrivacyDialog either calls init
 * straight away or waits for the agree button; init picks the route from the app-intro flag and
 * the cached launcher config. Each route waits on an RxCountDown before acting, and every
 * completion finishes this activity except the advert route, which hands the exit over to
 * AdFragment. isDestory lets the delayed advert step skip its work once the activity is gone.
 */
package com.sybetra.ly.android.ui.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.ADData;
import com.sybetra.ly.android.response.ADRes;
import com.sybetra.ly.android.rx.RxCountDown;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.guide.GuideActivity;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PlayloadDelegate;
import com.sybetra.ly.android.util.PrefUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.dialog.MDialog;

import java.util.List;

/**
 * 开屏页
 */
public class LaunchActivity extends BaseActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_splash)
    LinearLayout rlSplash;
    private boolean isDestory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AppContext.getInstance().refreshIconPreFix();
        showPrivacyDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so getIntent returns the new one; as
        // dealPushResponse is private and called only here, push extras are handled just for
        // intents delivered to an existing instance.
        setIntent(intent);
        dealPushResponse(getIntent());
    }

    /**
     * push跳转处理
     * @param intent
     */
    private void dealPushResponse(Intent intent){
        if(intent != null){
            Bundle extras = intent.getExtras();
            PlayloadDelegate mPlayloadHandle = new PlayloadDelegate();
            mPlayloadHandle.playload(this,extras);
        }
    }
    private void showPrivacyDialog(){
        // The flag defaults to false, so on a fresh install the dialog is shown; once agree is
        // tapped it is stored and later launches go straight to init.
        boolean isAgree = (boolean) PrefUtil.get(LaunchActivity.this, "has_agree_privacy_policy", false);
        MLog.i("是否已同意隐私政策："+isAgree);
        if(isAgree){
            init();
            return;
        }

        View dialogView = LayoutInflater.from(this).inflate(R.layout.view_dialog_privacy_policy, null);
        TextView tvNotAgree = (TextView) dialogView.findViewById(R.id.txt_not_agree);
        TextView tvAgree = (TextView) dialogView.findViewById(R.id.txt_agree);
        TextView tvServeTerms = (TextView) dialogView.findViewById(R.id.txt_serve_terms);
        TextView tvPrivacyPolicy = (TextView) dialogView.findViewById(R.id.txt_privacy_policy);

        // Dialog width is 80% of the screen width, e.g. 864 px on a 1080 px display; it cannot be
        // cancelled, so the user must pick agree or not agree.
        final Dialog privacyPolicyDialog = MDialog.createCenterDialog(this, dialogView, 0, (int) (DeviceUtil.getDisplayMetrics(LaunchActivity.this).widthPixels * 0.8));
        privacyPolicyDialog.setCancelable(false);
        tvNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyPolicyDialog.dismiss();
                // Refusing closes the launch screen without storing anything, so the dialog
                // appears again on the next launch.
                LaunchActivity.this.finish();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyPolicyDialog.dismiss();
                PrefUtil.put(LaunchActivity.this, "has_agree_privacy_policy", true);
                init();
            }
        });
        tvServeTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.show(LaunchActivity.this, "http://module.file.newsapp.example/html/service.htm?timestamp={timestamp}");
            }
        });
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.show(LaunchActivity.this, "http://module.file.newsapp.example/html/privacy.htm?timestamp={timestamp}");
            }
        });
        privacyPolicyDialog.show();
    }

    private void init(){
        MLog.i("是否已展示过引导页："+PrefsHelper.isAppIntro(this));
        // Until the intro has been shown the cache is not read at all, and redirectTo sends the
        // user to the guide.
        if (!PrefsHelper.isAppIntro(this)) {
            redirectTo();
        } else {
            ADRes ret = (ADRes) CacheManager.readJson(AppContext.getInstance(), "launcher.config", ADRes.class);
            if (ret != null) {
                List<ADData> carouselDTOList = ret.getCarouselDTOList();
                // Only a non-null config with at least one carousel item leads to the advert; a
                // missing config, a null list or an empty list all fall through to redirectTo.
                if (carouselDTOList != null && carouselDTOList.size() > 0) {

                    MLog.i("缓存中广告："+GsonUtil.toJson(ret));

                    addSubscription(RxCountDown.countdown(3)
                            .subscribe(aLong -> {
                            }, throwable -> {
                            }, () -> {
                                // The countdown can complete after the activity is destroyed, and
                                // without this check the views and the fragment transaction would
                                // be touched on a dead activity.
                                if(isDestory){
                                    return;
                                }
                                rlSplash.setVisibility(View.GONE);
                                flContent.setVisibility(View.VISIBLE);
                                addFragment(R.id.fl_content, AdFragment.newInstance(carouselDTOList));
                            }));
                    return;
                }
            }

            redirectTo();
        }
    }

    private void redirectTo() {
        MLog.i("跳转处理...");
        addSubscription(RxCountDown.countdown(2)
                .subscribe(aLong -> {
                }, throwable -> {
                }, () -> {
                    // The intro flag is read again when the countdown ends rather than captured
                    // when it starts.
                    if (!PrefsHelper.isAppIntro(LaunchActivity.this)) {
                        GuideActivity.show(LaunchActivity.this);
                        finish();
                    } else {
                        MainActivity.show(LaunchActivity.this);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy; the advert countdown reads it on completion.
        isDestory = true;
    }
}

/*
 * Settings screen for a signed-in user. ButterKnife ties each row's click to a handler that opens
 * another screen, opens a web page, or asks before clearing the cache. The cache size is computed
 * once when the views are built and is refreshed only when the clear runs, through the same text
 * view. startActivity sends users without a login to the login screen under request code 1003, and
 * onActivityResult finishes this screen on any result with that code.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.FileUtil;
import com.sybetra.ly.android.util.MyDeviceUtil;
import com.sybetra.ly.android.util.UIUtil;

public class MineSettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    TextView tvCache;

    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            // The login screen is started for a result from the calling activity, so that
            // activity, not this one, gets the result.
            LoginActivity.showForResult(activity, 1003);
        } else {
            Intent intent = new Intent(activity, MineSettingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("设置").setBack(0);

        // The size is computed only here; after a clear, UIUtil.clearAppCache receives this text
        // view.
        tvCache.setText(FileUtil.calculateCacheSize(this));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.layout_account})
    public void turnToAccountManager() {
        //账户管理
        AccountManagerActivity.startActivity(this);
    }

    @OnClick({R.id.layout_about})
    public void turnToMessageSetting() {
        //消息提醒
        MessageSettingActivity.startActivity(this);
    }

    @OnClick({R.id.layout_privacy})
    public void turnToPrivacySetting() {
        //隐私设置
        PrivacySettingActivity.startActivity(this);
    }

    @OnClick({R.id.layout_feedback})
    public void turnToFeedback() {
        //问题反馈
        FeedbackActivity.startActivity(this);
    }

    @OnClick({R.id.layout_about_us})
    public void turnToAboutUs() {
        //关于我们
        String url = "http://module.file.app.example/html/aboutus.htm?version={version}&timestamp={timestamp}";
        // Only {version} is filled in, from the app's current version name; {timestamp} stays in
        // the string as written.
        url =
                url.replace("{version}", MyDeviceUtil.getCurrentVersionName(this));
        WebActivity.show(this, url);
    }

    @OnClick({R.id.layout_cache})
    public void cacheClear() {
        //清除缓存
        DialogHelper.getConfirmDialog(this, "",
                "清空缓存？", "是", "否"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Runs only for the positive button "是"; no listener is passed for "否",
                        // and the dialog title is empty.
                        UIUtil.clearAppCache(tvCache, true);
                    }
                }
        )
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1003 closes this screen, whatever resultCode is; other codes
        // are ignored.
        switch (requestCode) {
            case 1003:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @OnClick(R.id.layout_service_terms)
    public void toServeTerms() {
        // The {timestamp} placeholder is passed on unchanged, as in toPrivacyPolicy below.
        String url = "http://module.file.app.example/html/service.htm?timestamp={timestamp}";
        WebActivity.show(MineSettingActivity.this, url);
    }

    @OnClick(R.id.layout_privacy_policy)
    public void toPrivacyPolicy() {
        String url = "http://module.file.app.example/html/privacy.htm?timestamp={timestamp}";
        WebActivity.show(MineSettingActivity.this, url);
    }
}

/*
 * Shows account info first from the copy cached by PrefsHelper, then refreshes it with
 * getUserMessage, stores the new copy and redraws. The empty layout's error click retries the same
 * load. Signing out asks for confirmation and then calls logout with the version name, "android"
 * and Build.VERSION.RELEASE. Only on success does it clear the stored account, call
 * MobPushUtils.unBind and return to MainActivity.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineUserMessageRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.MyDeviceUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.self.MobPushUtils;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * # 账户管理: the bound phone and third-party accounts, and signing out.
 */
public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wb)
    TextView tvWb;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AccountManagerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("账户管理").setBack(0);
        emptyLayout.setErrorClickListener(view -> loadData(), null);
        // Drawing the cached copy first fills the rows before the network answer arrives.
        showUser(PrefsHelper.getUserMessage(this));
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // BaseObserver receives emptyLayout, whose error click, set in initViews, calls loadData
        // again.
        addSubscription(MonitorApi.getInstance().getUserMessage(), new BaseObserver<MineUserMessageRes>(this, false, emptyLayout) {
            @Override
            protected void onSuccess(MineUserMessageRes bean) {
                // The copy is saved before it is drawn, so the next opening starts from this data.
                PrefsHelper.setUserMessage(AccountManagerActivity.this, bean);
                showUser(bean);
            }
        });
    }

    private void showUser(MineUserMessageRes bean) {
        tvPhone.setText(bean.userInfoDTO.phone);
        // hirdprtyDTO holds one flag per third-party account; true shows "已绑定" and false shows
        // "未绑定".
        tvWx.setText(bean.hirdprtyDTO.bindingWx ? "已绑定" : "未绑定");
        tvQq.setText(bean.hirdprtyDTO.bindingQq ? "已绑定" : "未绑定");
        tvWb.setText(bean.hirdprtyDTO.bindingWb ? "已绑定" : "未绑定");
    }

    @OnClick(R.id.tv_logout)
    public void logout() {
        // Nothing is sent to the server until the user confirms with "退出".
        DialogHelper.getConfirmDialog(this, "提示", "确认退出登录？", "退出", "取消", (dialog, which) -> {
            BaseObserver<Void> observer = new BaseObserver<Void>(this, true) {
                @Override
                protected void onSuccess(Void result) {
                    // Local sign-out happens only after the server accepts logout; otherwise the
                    // account stays stored.
                    PrefsHelper.removeCurAccount(AccountManagerActivity.this);
                    MobPushUtils.unBind();
                    // Back to the home screen, closing the screens of the signed-out account.
                    startActivity(new Intent(AccountManagerActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }
            };
            addSubscription(MonitorApi.getInstance().logout(MyDeviceUtil.getCurrentVersionName(this), "android", Build.VERSION.RELEASE), observer);
        }).show();
    }
}

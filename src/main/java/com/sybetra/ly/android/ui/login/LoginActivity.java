/*
 * The screen's state lives in two flags, smsMode and forget. Each click handler changes them and
 * then calls refreshMode, which rewrites the title, the button text, the hint and input type, and
 * which controls are shown. login reads the same flags to choose between checking a recovery code
 * and calling userLogin with either the password or the code. checkFrom runs on creation and again
 * in onNewIntent, because the clear-top, single-top show variant delivers a new intent to the
 * existing instance.
 */
package com.sybetra.ly.android.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.TokenRes;
import com.sybetra.ly.android.rx.RxCountDown;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.ValidateUtil;
import com.sybetra.ly.android.util.self.MobPushUtils;

/**
 * Sign-in by phone with a password or an SMS code. A successful sign-in saves the token, returns
 * RESULT_OK to a caller that used showForResult, and closes the screen. A forgotten password is
 * found back with an SMS code checked here and a new password set on ResetPsdActivity. Register and
 * reset screens come back here with "from" set to "register" (token already saved) or "resetPsd".
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_psd)
    EditText edPsd;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    /**
     * Holds the "from" extra; it is null when the screen was opened by the plain show or
     * showForResult, and it is replaced on every new intent.
     */
    private String from;
    /**
     * false: phone and password; true: phone and SMS code.
     */
    private boolean smsMode = false;
    /**
     * true: the SMS code finds back a forgotten password instead of signing in.
     */
    private boolean forget = false;

    /**
     * A caller outside an activity, such as an application context, needs FLAG_ACTIVITY_NEW_TASK
     * to start an activity.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Brings an open login screen back to the top, closing the register or reset screens above it.
     */
    public static void show(Context context, String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", from);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance receives this intent in onNewIntent
        // instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts for a result so that the RESULT_OK set in loginSuccess reaches the caller's
     * onActivityResult under requestCode.
     */
    public static void showForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initExtra() {
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("登录").setBack(0).setAction("注册");
        // The title bar action opens the register flow, passing "account_register" as its
        // argument.
        tvAction.setOnClickListener(v -> RegisterCodeActivity.show(LoginActivity.this, "account_register"));
        refreshMode();
        checkFrom();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the one read in initExtra; without this line, from would keep
        // its old value.
        from = intent.getStringExtra("from");
        checkFrom();
    }

    private void checkFrom() {
        // Registration already stored the token, so the sign-in is complete.
        if ("register".equals(from) && AppContext.getInstance().isLogin()) {
            loginSuccess();
        } else if ("resetPsd".equals(from)) {
            smsMode = false;
            forget = false;
            refreshMode();
            edPsd.setText("");
            edPsd.requestFocus();
        }
    }

    /**
     * The title and button text follow forget, and all other controls follow smsMode. forget is
     * only true together with smsMode, because tv_forget sets both flags and every other path
     * clears forget.
     */
    private void refreshMode() {
        setTitle(forget ? "找回密码" : "登录");
        tvLogin.setText(forget ? "下一步" : "登录");
        tvForget.setVisibility(smsMode ? View.GONE : View.VISIBLE);
        edPsd.setHint(smsMode ? "请输入短信验证码" : "请输入密码");
        edPsd.setInputType(smsMode ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvSendCode.setVisibility(smsMode ? View.VISIBLE : View.GONE);
        tvSwitch.setText(smsMode ? "密码登录" : "验证码登录");
    }

    @OnClick({R.id.tv_send_code, R.id.tv_login, R.id.tv_switch, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_switch:
                // Switching mode always leaves recovery and clears the field, because a code and a
                // password are not interchangeable.
                smsMode = !smsMode;
                forget = false;
                edPsd.setText("");
                refreshMode();
                break;
            case R.id.tv_forget:
                // Recovery uses the code field, so smsMode is set along with forget; refreshMode
                // then hides tv_forget itself.
                smsMode = true;
                forget = true;
                edPsd.setText("");
                refreshMode();
                break;
        }
    }

    private void sendCode() {
        String phone = edPhone.getText().toString();
        if (!ValidateUtil.isMobileNO(phone)) {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }
        // The code type follows forget: "FORGET_PSD" while recovering, "LOGIN" otherwise.
        addSubscription(MonitorApi.getInstance().sendCode(phone, forget ? "FORGET_PSD" : "LOGIN"), new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void res) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                startCountDown();
                CToast.showShort(LoginActivity.this, "验证码已发送，请注意查收");
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        });
    }

    private void startCountDown() {
        // The button stays disabled while the 60-step countdown runs, and each tick writes the
        // remaining time; on completion the retry text is restored and the button is enabled
        // again.
        tvSendCode.setEnabled(false);
        addSubscription(RxCountDown.countdown(60L)
                .subscribe((time) -> tvSendCode.setText(time + "s后可重发"), (err) -> {
                }, () -> {
                    tvSendCode.setText(getString(R.string.get_send_code_again));
                    tvSendCode.setEnabled(true);
                }));
    }

    private void login() {
        UIUtil.hideSoftKeyboard(this);
        String phone = edPhone.getText().toString();
        String value = edPsd.getText().toString();
        // The phone is checked before the second field, so when both are wrong only the phone
        // error shows.
        if (!ValidateUtil.isMobileNO(phone)) {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            edPsd.requestFocus();
            CToast.showShort(this, smsMode ? "短信验证码不能为空" : "密码不能为空");
            return;
        }
        // In recovery the code is only verified here. On success the phone and code go on to
        // ResetPsdActivity, and no token is saved.
        if (forget) {
            addSubscription(MonitorApi.getInstance().checkForgetSmsCode(phone, value), new BaseObserver<Void>(this, true, true) {
                @Override
                protected void onSuccess(Void res) {
                    ResetPsdActivity.show(LoginActivity.this, phone, value);
                }
            });
            return;
        }
        BaseObserver<TokenRes> observer = new BaseObserver<TokenRes>(this, true, true) {
            @Override
            protected void onSuccess(TokenRes res) {
                // A null body counts as nothing done: no token is saved and the screen stays open.
                if (res != null) {
                    AppContext.getInstance().saveToken(res.getAccessToken(), res.getUserId());
                    loginSuccess();
                }
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        };
        // Exactly one of password and code is sent, chosen by smsMode, with the other passed as
        // null, along with the fixed "PHONE" argument.
        addSubscription(MonitorApi.getInstance().userLogin(phone, smsMode ? null : value, smsMode ? value : null, "PHONE"), observer);
    }

    /**
     * The shared end of the fresh sign-in path and the return from register: it calls
     * MobPushUtils.bind(), reports RESULT_OK and closes the screen.
     */
    private void loginSuccess() {
        MobPushUtils.bind();
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Collects a mobile number and an SMS verification code as the first step of registration, either
 * for a plain phone account or for a third-party account identified by the openId and type extras.
 * Text watchers on both inputs keep the register button enabled only while the number passes
 * ValidateUtil.isMobileNO and the code is non-empty. Sending a code disables the send button for a
 * countdown. Submitting checks the code with the server and, on success, passes phone and code to
 * RegisterPsdActivity to set a password. The from extra, compared with "account_register", picks
 * the phone or third-party endpoint at each server call.
 */
package com.sybetra.ly.android.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.TokenRes;
import com.sybetra.ly.android.rx.RxCountDown;
import com.sybetra.ly.android.span.RichString;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.ValidateUtil;

public class RegisterCodeActivity extends BaseActivity {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.iv_code_clear)
    ImageView ivCodeClear;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_fw)
    TextView tvFw;

    /**
     * Set only when the activity is opened through the four-argument show; otherwise both stay
     * null. They are forwarded to checkThirdSmsCode, registerThird and RegisterPsdActivity.
     */
    private String openId, type;
    /**
     * Any value other than "account_register" sends every request down the third-party path.
     */
    private String from;
    /**
     * State of the agreement checkbox. It starts unchecked, is flipped by taps on iv_check, and
     * checkSmsCode refuses to continue while it is false.
     */
    private boolean isCheck = false;

    /**
     * Entry point for phone registration; openId and type are not put, so they remain null here.
     */
    public static void show(Context context, String from) {
        Intent intent = new Intent(context, RegisterCodeActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Entry point for third-party registration; openId and type travel with the intent for later
     * server calls.
     */
    public static void show(Context context, String from, String openId, String type) {
        Intent intent = new Intent(context, RegisterCodeActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("openId", openId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("账号注册").setBack(0);

        edWatcher();
        initTips();
    }

    /**
     * Mirrors isCheck in the checkbox icon. It runs only after a toggle, so the first icon comes
     * from the layout.
     */
    private void refreshCheck() {
        ivCheck.setImageResource(isCheck ? R.drawable.fw_checked : R.drawable.fw_un_checked);
    }

    /**
     * Builds the agreement sentence from plain text plus two coloured clickable spans, each
     * opening its document in WebActivity.
     */
    private void initTips() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("登录或注册视为同意")
                .append(new RichString("《服务协议》")
                        .setTextColor(ContextCompat.getColor(this, R.color.btn_color_1))
                        .setClickable(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                WebActivity.show(RegisterCodeActivity.this, "http://docs.example/html/service.htm?timestamp={timestamp}");
                            }
                        }).toRichString())
                .append("及")
                .append(new RichString("《隐私政策》")
                        .setTextColor(ContextCompat.getColor(this, R.color.btn_color_1))
                        .setClickable(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                WebActivity.show(RegisterCodeActivity.this, "http://docs.example/html/privacy.htm?timestamp={timestamp}");
                            }
                        }).toRichString());
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod; without it
        // the two documents could not be opened.
        tvFw.setMovementMethod(LinkMovementMethod.getInstance());
        tvFw.setText(builder);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        // Assumes the intent carries extras. Both show overloads always put "from", so this holds
        // when launched through them.
        from = getIntent().getExtras().getString("from");
        // The containsKey checks leave openId and type null on the phone path instead of reading
        // absent keys.
        if (getIntent().getExtras().containsKey("openId")) {
            this.openId = getIntent().getExtras().getString("openId");
        }
        if (getIntent().getExtras().containsKey("type")) {
            this.type = getIntent().getExtras().getString("type");
        }
    }

    private void edWatcher() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the input does not
                // shift as text appears.
                ivPhoneClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
                // The button state is recomputed after every edit of either field.
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ivCodeClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Enables register only when the number is non-empty, passes isMobileNO and a code is typed.
     * The checkbox is not considered here, so the button can be enabled while unchecked;
     * checkSmsCode catches that.
     */
    private void loginEnable() {
        String account = edPhone.getText().toString();
        String password = edCode.getText().toString();

        if (TextUtils.isEmpty(account) || !ValidateUtil.isMobileNO(account) || TextUtils.isEmpty(password)) {
            tvRegister.setEnabled(false);
        } else {
            tvRegister.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_phone_clear, R.id.iv_code_clear, R.id.tv_send_code, R.id.tv_register, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                isCheck = !isCheck;
                refreshCheck();
                break;
            case R.id.iv_phone_clear:
                // Clearing the text triggers the watcher, which hides this icon and disables the
                // register button again.
                edPhone.setText("");
                break;
            case R.id.iv_code_clear:
                edCode.setText("");
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_register:
                checkSmsCode();
                break;
        }
    }

    /**
     * Validates the number before any request. An invalid number gets focus and a toast, and
     * nothing is sent.
     */
    private void sendCode() {
        String account = edPhone.getText().toString();
        if (ValidateUtil.isMobileNO(account)) {
            getCode();
        } else {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
        }
    }

    /**
     * On success it starts the resend countdown and shows a confirmation toast. Error code 6002
     * opens the dialog offering to log in instead; this observer takes no other action on failure.
     */
    private void getCode() {
        String account = edPhone.getText().toString();
        BaseObserver<Void> observer = new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void res) {
                startCountDown();
                CToast.showShort(RegisterCodeActivity.this, "验证码已发送，请注意查收");
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                if (errorCode == 6002) {
                    loginDialog();//提示直接登录
                }
            }
        };
        // The purpose string sent with the request is REGIST_PHONE for "account_register" and
        // REGIST_THIRD for every other from value.
        addSubscription(MonitorApi.getInstance().sendCode(account, "account_register".equals(from) ? "REGIST_PHONE" : "REGIST_THIRD"), observer);
    }

    /**
     * Disables the send button so no second code can be requested. Each emitted value is shown as
     * "<value>s" plus the resend text. On completion the label is reset and the button re-enabled.
     */
    private void startCountDown() {
        tvSendCode.setEnabled(false);
        addSubscription(RxCountDown.countdown(60L)
                .subscribe((time) -> tvSendCode.setText(time + "s后可重发")
                        , (err) -> {

                        }, () -> {
                            tvSendCode.setText(getString(R.string.get_send_code_again));
                            tvSendCode.setEnabled(true);
                        }));
    }

    /**
     * Three guards run in order: number, code, then checkbox. The first failure shows its toast
     * and returns, so one tap shows at most one message and sends nothing.
     */
    private void checkSmsCode() {
        UIUtil.hideSoftKeyboard(this);

        String account = edPhone.getText().toString();
        String pwd = edCode.getText().toString();

        if (TextUtils.isEmpty(account) || !ValidateUtil.isMobileNO(account)) {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            edCode.requestFocus();
            CToast.showShort(this, "短信验证码不能为空");
            return;
        }
        if (!isCheck) {
            CToast.showShort(this, "请勾选服务及隐私协议");
            return;
        }

        // On success it moves to the password screen. Error code 6000 completes third-party
        // registration directly with the same code and phone. Any other error shows the server's
        // message.
        BaseObserver<Void> observer = new BaseObserver<Void>(this, true, false) {
            @Override
            protected void onSuccess(Void res) {
                redireToRegisterPsd(account, pwd);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                if (6000 == errorCode) {//直接完成第三方注册
                    registerThird(pwd, account);
                } else {
                    CToast.showShort(RegisterCodeActivity.this, e.getMsg());
                }
            }
        };
        // The phone path sends only code and number; the third-party path also sends openId and
        // type.
        if ("account_register".equals(from)) {
            addSubscription(MonitorApi.getInstance().checkSmsCode(pwd, account), observer);
        } else {
            addSubscription(MonitorApi.getInstance().checkThirdSmsCode(pwd, account, openId, type), observer);
        }
    }

    /**
     * Registers without a password: empty strings fill the password, invitation and confirmation
     * slots. A non-null response saves the token and user id, then opens LoginActivity with
     * "register"; a null response does nothing.
     */
    private void registerThird(String code, String phone) {
        BaseObserver<TokenRes> observer = new BaseObserver<TokenRes>(this, true, true) {
            @Override
            protected void onSuccess(TokenRes res) {
                if (res != null) {
                    AppContext.getInstance().saveToken(res.getAccessToken(), res.getUserId());
                    LoginActivity.show(RegisterCodeActivity.this, "register");
                }
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        };
        addSubscription(MonitorApi.getInstance().registerThird(code, "", "", phone, "", type, openId, null), observer);
    }

    /**
     * The positive button opens LoginActivity so the already registered number can sign in.
     */
    private void loginDialog() {
        DialogHelper.getConfirmDialog(this, "手机号已注册", "该号码已注册云帆资讯，是否直接登录？", "去登录", "取消", (dialog, which) -> {
            LoginActivity.show(RegisterCodeActivity.this);
        }).create().show();
    }

    /**
     * Picks the RegisterPsdActivity overload that matches from, so third-party data is forwarded
     * only on that path.
     */
    private void redireToRegisterPsd(String account, String pwd) {
        if ("account_register".equals(from)) {
            RegisterPsdActivity.show(this, from, account, pwd);
        } else {
            RegisterPsdActivity.show(this, from, account, pwd, openId, type);
        }
    }
}

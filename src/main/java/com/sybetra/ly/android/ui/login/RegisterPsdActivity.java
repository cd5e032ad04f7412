/*
 * Second step of registration: the user enters a password, its confirmation and an optional
 * invitation code. The request also carries the phone and SMS code passed from
 * RegisterCodeActivity. The from extra decides between registerPhone and registerThird;
 * third-party calls also send openId and type. A non-null token response is saved through
 * AppContext before LoginActivity opens. The screen reuses the reset-password layout, with its
 * button relabelled in initViews.
 */
package com.sybetra.ly.android.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.TokenRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;

public class RegisterPsdActivity extends BaseActivity {
    @BindView(R.id.ed_psd)
    EditText edPsd;
    @BindView(R.id.iv_psd_clear)
    ImageView ivPsdClear;
    @BindView(R.id.ed_psd_again)
    EditText edPsdAgain;
    @BindView(R.id.iv_psd_again_clear)
    ImageView ivPsdAgainClear;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ed_invitation)
    EditText edInvitation;
    @BindView(R.id.iv_invitation_clear)
    ImageView ivInvitationClear;
    @BindView(R.id.ly_invitation)
    LinearLayout lyInvitation;

    /**
     * phone and code come from extras that both show overloads always put; openId and type exist
     * only on the third-party path.
     */
    private String phone;
    private String openId, type;
    private String code;
    private String from;

    /**
     * Phone-registration entry; openId and type stay null.
     */
    public static void show(Context context, String from, String phone, String code) {
        Intent intent = new Intent(context, RegisterPsdActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * Third-party entry; openId and type are forwarded to registerThird.
     */
    public static void show(Context context, String from, String phone, String code, String openId, String type) {
        Intent intent = new Intent(context, RegisterPsdActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("openId", openId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The reset-password layout is reused; only the button text and title are changed in code.
        return R.layout.activity_reset_psd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // edWatcher also sets the screen title and back action besides attaching the watchers.
        edWatcher();
        tvRegister.setText("确认");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        // Assumes extras are present, which both show overloads ensure by always putting from,
        // phone and code.
        from = getIntent().getExtras().getString("from");
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
        // Leaves openId and type null unless the third-party overload supplied them.
        if (getIntent().getExtras().containsKey("openId")) {
            this.openId = getIntent().getExtras().getString("openId");
        }
        if (getIntent().getExtras().containsKey("type")) {
            this.type = getIntent().getExtras().getString("type");
        }
    }

    private void edWatcher() {
        setTitle("设置密码").setBack(0);

        edPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ivPsdClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edPsdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ivPsdAgainClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // This watcher only toggles the clear icon and does not call loginEnable, so the
        // invitation code never affects whether the button is enabled.
        edInvitation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ivInvitationClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Enables the button when both password fields are non-empty. Whether they match is checked
     * only on submit, in register.
     */
    private void loginEnable() {
        String pwd = edPsd.getText().toString();
        String psdAgain = edPsdAgain.getText().toString();

        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(psdAgain)) {
            tvRegister.setEnabled(false);
        } else {
            tvRegister.setEnabled(true);
        }
    }


    @OnClick({R.id.iv_psd_clear, R.id.iv_psd_again_clear, R.id.tv_register, R.id.iv_invitation_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                register();
                break;
            case R.id.iv_invitation_clear:
                edInvitation.setText("");
                break;
            case R.id.iv_psd_clear:
                edPsd.setText("");
                break;
            case R.id.iv_psd_again_clear:
                edPsdAgain.setText("");
                break;
        }
    }

    /**
     * Guards run in order: empty password, empty confirmation, then mismatch. Each shows one toast
     * and returns. The invitation code is not checked and is sent even when empty.
     */
    private void register() {
        UIUtil.hideSoftKeyboard(this);

        String psd = edPsd.getText().toString();
        String psdAgain = edPsdAgain.getText().toString();
        String invitationCode = edInvitation.getText().toString();

        if (TextUtils.isEmpty(psd)) {
            edPsd.requestFocus();
            CToast.showShort(this, "密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(psdAgain)) {
            edPsdAgain.requestFocus();
            CToast.showShort(this, "确认密码不能为空");
            return;
        }

        // Comparison is exact String equality, so differing case or trailing spaces count as a
        // mismatch.
        if (!psd.equals(psdAgain)) {
            CToast.showShort(this, "您两次输⼊的密码不⼀致");
            return;
        }

        // A non-null response stores the access token and user id before opening LoginActivity
        // with "register". A null response leaves the user on this screen, and this observer takes
        // no action on failure.
        BaseObserver<TokenRes> observer = new BaseObserver<TokenRes>(this, true, true) {
            @Override
            protected void onSuccess(TokenRes res) {
                if (res != null) {
                    AppContext.getInstance().saveToken(res.getAccessToken(), res.getUserId());
                    LoginActivity.show(RegisterPsdActivity.this, "register");
                }
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        };

        // "account_register" uses registerPhone. Any other from value uses registerThird, which
        // adds type and openId and passes null as its final argument.
        if ("account_register".equals(from)) {
            addSubscription(MonitorApi.getInstance().registerPhone(code, invitationCode, psd, phone, psdAgain), observer);
        } else {
            addSubscription(MonitorApi.getInstance().registerThird(code, invitationCode, psd, phone, psdAgain, type, openId, null), observer);
        }
    }
}

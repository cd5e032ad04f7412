/*
 * Screen where the user types a new password twice and submits it to MonitorApi's resetPsd call,
 * together with the phone number and code from its launch intent. Text watchers on the fields show
 * or hide each clear icon. They also keep the submit view enabled only while both password fields
 * are non-empty. resetPsd repeats the emptiness checks, also requires the two entries to match,
 * and opens LoginActivity on success. The invitation row from the shared layout is hidden.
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

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;

/**
 * Description:设置密码
 */
public class ResetPsdActivity extends BaseActivity {
    @BindView(R.id.ed_psd)
    EditText edPsd;
    @BindView(R.id.iv_psd_clear)
    ImageView ivPsdClear;
    @BindView(R.id.ed_psd_again)
    EditText edPsdAgain;
    @BindView(R.id.iv_psd_again_clear)
    ImageView ivPsdAgainClear;
    @BindView(R.id.ed_invitation)
    EditText edInvitation;
    @BindView(R.id.iv_invitation_clear)
    ImageView ivInvitationClear;
    @BindView(R.id.ly_invitation)
    LinearLayout lyInvitation;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Both values are filled by initExtra from the launching intent's extras and passed unchanged
     * into the reset request.
     */
    private String code;
    private String phone;

    /**
     * Entry point for other screens. The extra keys "phone" and "code" must match the keys
     * initExtra reads.
     */
    public static void show(Context context, String phone, String code) {
        Intent intent = new Intent(context, ResetPsdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_psd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        edWatcher();
        // The layout includes an invitation field. GONE hides its whole row so that the row takes
        // no space on this screen.
        lyInvitation.setVisibility(View.GONE);
    }

    @Override
    protected void initExtra() {
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
    }

    @Override
    protected void initData() {

    }

    private void edWatcher() {
        setTitle("设置密码").setBack(0);
        edPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the text field does not
                // shift when the icon appears.
                ivPsdClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edPsdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivPsdAgainClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                loginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This watcher only toggles its own clear icon; the invitation field never affects whether
        // submit is enabled.
        edInvitation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivInvitationClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only emptiness is tested here, not whether the two entries match. Example: psd "abc" with
     * psdAgain "" disables tvRegister; typing one character into the second field enables it.
     */
    private void loginEnable() {
        String psd = edPsd.getText().toString();
        String psdAgain = edPsdAgain.getText().toString();
        if (!TextUtils.isEmpty(psd) && !TextUtils.isEmpty(psdAgain))
            tvRegister.setEnabled(true);
        else
            tvRegister.setEnabled(false);
    }

    @OnClick({R.id.iv_psd_clear, R.id.iv_psd_again_clear, R.id.tv_register, R.id.iv_invitation_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_psd_clear:
                // Setting empty text fires the field's onTextChanged, which hides the clear icon
                // and re-runs loginEnable, so submit becomes disabled.
                edPsd.setText("");
                break;
            case R.id.iv_psd_again_clear:
                edPsdAgain.setText("");
                break;
            case R.id.tv_register:
                resetPsd();
                break;
        }
    }

    private void resetPsd() {
        // The keyboard is hidden before any check, so it closes even when validation stops the
        // submit.
        UIUtil.hideSoftKeyboard(this);
        String psd = edPsd.getText().toString();
        String psdAgain = edPsdAgain.getText().toString();
        // The checks run in order: empty password, empty confirmation, then mismatch. The first
        // failure shows a toast and returns without sending a request; the empty checks also focus
        // the offending field. Example: "abc" and "abd" pass both emptiness checks and stop at the
        // equality test.
        if(TextUtils.isEmpty(psd)){
            edPsd.requestFocus();
            CToast.showShort(this,"密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(psdAgain)){
            edPsdAgain.requestFocus();
            CToast.showShort(this,"确认密码不能为空");
            return;
        }
        if(!psd.equals(psdAgain)){
            CToast.showShort(this,"您两次输⼊的密码不⼀致");
            return;
        }
        BaseObserver<Void> observer = new BaseObserver<Void>(this,true,true) {
            @Override
            protected void onSuccess(Void data) {
                // The second argument, "resetPsd", is passed through to LoginActivity.show as
                // given.
                LoginActivity.show(ResetPsdActivity.this,"resetPsd");
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        };
        // The argument order is code, new password, phone. The request and the observer are handed
        // to addSubscription from the base class.
        addSubscription(MonitorApi.getInstance().resetPsd(code,psd,phone),observer);
    }
}

/*
 * Collects feedback text and a mobile number from a signed-in user and submits them through
 * MonitorApi. The submit button checks both inputs first and only then calls submit. On success a
 * toast appears and the screen closes 1.5 seconds later.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.ValidateUtil;

public class FeedbackActivity extends BaseActivity {

    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            // Signed-out users are sent to login with request code 1003 instead; this method does
            // not open the feedback screen afterwards.
            LoginActivity.showForResult(activity, 1003);
            return;
        }
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.content)
    EditText mContent;

    @BindView(R.id.ed_phone)
    EditText mPhone;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("意见反馈").setBack(0);
        mSubmitBtn.setOnClickListener(v -> {
            // Content that is blank after trimming is rejected before the phone is checked, so at
            // most one toast shows per tap.
            if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                CToast.showShort(FeedbackActivity.this, "请输入反馈内容！");
                return;
            }
            String phone = mPhone.getText().toString().trim();
            // The phone must be non-empty and must pass ValidateUtil.isMobileNO; an empty value
            // fails the first test.
            if (TextUtils.isEmpty(phone) || !ValidateUtil.isMobileNO(phone)) {
                CToast.showShort(FeedbackActivity.this, "请正确输入手机号码");
                return;
            }
            submit();
        });
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        // Sends both fields as typed, without the trimming used during validation.
        addSubscription(MonitorApi.getInstance().submitMyFeedBack(mContent.getText().toString(), mPhone.getText().toString()),
                new BaseObserver<Void>(FeedbackActivity.this, true) {
                    @Override
                    protected void onSuccess(Void data) {
                        CToast.showShort(FeedbackActivity.this, "提交成功");
                        // Posting on the button delays finish by 1500 ms on the UI thread, so the
                        // toast stays readable before the screen closes.
                        mSubmitBtn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }
                });
    }

}

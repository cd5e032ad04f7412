/*
 * Shows a form for applying as an expert and submits it for a question id passed in by
 * startActivity. Each of the four inputs reports its text changes into a boolean flag, and
 * changeBtn enables the submit button only while all four flags are true. On tap, sure copies the
 * inputs into an ApplyExportReq and checks the phone with ValidateUtil.isMobileNO. Only if that
 * passes does it send the request through MonitorApi; on success it shows a message dialog whose
 * dismissal closes the screen.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.ApplyExportReq;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.ValidateUtil;
import com.sybetra.ly.android.widget.LimitEditText;

/**
 * 专家申请
 */
public class ApplyExpertActivity extends BaseActivity{

    /**
     * The question id travels under the "extra_params" key, which initExtra reads back into mQaId,
     * so both sides must use the same key.
     */
    public static void startActivity(Activity activity, String qaId) {
        Intent intent = new Intent(activity, ApplyExpertActivity.class);
        intent.putExtra("extra_params", qaId);
        activity.startActivity(intent);
    }

    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.phone_ev)
    EditText phoneEv;
    @BindView(R.id.domain)
    LimitEditText domain;
    @BindView(R.id.content)
    LimitEditText content;

    /**
     * There is one flag per input, each true while that input holds at least one character.
     * changeBtn reads all four, so they start false and the button stays disabled until every
     * field has something in it.
     */
    private boolean nameWrite;
    private boolean phoneWrite;
    private boolean domainWrite;
    private boolean contentWrite;
    @BindView(R.id.sure)
    Button button;

    private String mQaId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_expert;
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        setTitle("申请专家").setBack(0);

        nameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
				// TextUtils.isEmpty only tests for null or zero length, so a field holding only
				// spaces still counts as written.
				nameWrite=!TextUtils.isEmpty(s.toString());
				changeBtn();
            }
        });

        phoneEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
				phoneWrite=!TextUtils.isEmpty(s.toString());
				changeBtn();
            }
        });

        // The two LimitEditText fields report changes through their own callback rather than a
        // TextWatcher, but they update their flags and the button the same way.
        domain.setCallback(new LimitEditText.TextChangeCallback() {
            @Override
            public void textChange(Editable s) {
				domainWrite=!TextUtils.isEmpty(s.toString());
				changeBtn();
            }
        });
        content.setCallback(new LimitEditText.TextChangeCallback() {
            @Override
            public void textChange(Editable s) {
				contentWrite=!TextUtils.isEmpty(s.toString());
				changeBtn();
            }
        });

    }
    @Override
    protected void initData() {
        // Applies the initial all-false flags, so the button begins disabled before any typing.
        changeBtn();
    }

    @Override
    protected void initExtra() {
        // This is null when the screen is started without the extra, and is then sent as a null
        // questionId.
        mQaId = getIntent().getStringExtra("extra_params");
    }

    @OnClick(R.id.sure)
    public void sure() {
        ApplyExportReq req = new ApplyExportReq();
        req.domain = domain.getTextValue();
        req.phone = phoneEv.getText().toString();
        req.relname = nameEd.getText().toString();
        req.topic = content.getTextValue();
        req.questionId = mQaId;
        // The phone format is checked only here and not when enabling the button, so a filled but
        // malformed number gets a toast and no request is sent.
        if (!ValidateUtil.isMobileNO(req.phone)) {
            CToast.showShort(this, "请输入正确的电话号码！");
            return;
        }
        addSubscription(MonitorApi.getInstance().applyExport(req), new BaseObserver<Void>(ApplyExpertActivity.this, true) {
            @Override
            protected void onSuccess(Void params) {
                // The screen closes once the dialog is dismissed, so the dialog is seen first.
                DialogHelper.getMessageDialog(ApplyExpertActivity.this, "您的申请已提交，请耐心等待审核，我们会尽快与您联系！", null)
                        .setOnDismissListener(dialog -> finish()).show();
            }
        });
    }

    private void changeBtn() {
        if (nameWrite && phoneWrite && domainWrite && contentWrite) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

}

/*
 * Collects a driving-licence number and a second number from two input fields and sends them to
 * the monitor API to add a licence. The screen is started for a result through show. After a
 * successful save it returns RESULT_OK with an empty intent and finishes, so the caller can reload
 * its data. Only the licence-number field is required; the second value is sent as typed, even
 * when empty.
 */
package com.sybetra.ly.android.ui.violation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.widget.ClearEditText;

/**
 * Description:添加驾驶证
 */
public class DriverLcenseActivity extends BaseActivity {


    @BindView(R.id.ed_jsz)
    ClearEditText edJsz;
    @BindView(R.id.ed_daz)
    ClearEditText edDaz;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Uses startActivityForResult, so the caller's onActivityResult gets this request code once
     * backToFront runs.
     */
    public static void show(Activity context, int requestCode) {
        Intent intent = new Intent(context, DriverLcenseActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("添加驾驶证").setBack(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_lcense;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        save();
    }

    /**
     * Both fields are read before the check. An empty licence number shows a toast, moves focus to
     * that field and returns before any request is built.
     */
    private void save() {
        String daz = edDaz.getText().toString();
        String jsz = edJsz.getText().toString();
        //核对输入信息
        if (TextUtils.isEmpty(jsz)) {
            CToast.showShort(DriverLcenseActivity.this, "驾驶证号码不能为空");
            edJsz.requestFocus();
            return;
        }


        BaseObserver observer = new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void res) {
                CToast.showShort(DriverLcenseActivity.this, "添加成功");
                backToFront();
            }

            @Override
            protected void onFailure(ApiException e, int responseCode) {
            }
        };

        // The request and its observer go to addSubscription. onSuccess is the only path that
        // closes this screen with a result.
        addSubscription(MonitorApi.getInstance().addLicence(daz, jsz), observer);
    }

    /**
     * The result is set before finish so it reaches the caller; ViolationHomeActivity reloads only
     * when the result is RESULT_OK for its request code.
     */
    private void backToFront() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }
}

/*
 * Looks up a penalty by a decision-document number, which is typed into one field or filled in
 * from a QR scan, and opens ViolationPayActivity with the returned detail. Scanning first checks
 * the camera permission. If it is missing, EasyPermissions asks for it, and after a grant it calls
 * toScan through the AfterPermissionGranted annotation with the same request code. The scan
 * activity's result arrives in onActivityResult under REQUESTCODE_SCAN, and its "msg" extra
 * replaces the field text; the pay button then sends the query.
 */
package com.sybetra.ly.android.ui.violation;

import android.Manifest;
import android.content.Context;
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
import com.sybetra.ly.android.response.PenaltyDetailRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.widget.ClearEditText;
import com.qr.zxing.ScanActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:违章缴费
 */
public class GanoActivity extends BaseActivity {


    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.tv_pay)
    TextView tvPay;


    public static void show(Context context) {
        Intent intent = new Intent(context, GanoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("违章缴费").setBack(0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gano;
    }

    /**
     * Empty input is rejected with a toast before any request. Any other text is sent unchanged,
     * with no trimming.
     */
    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        String code = edCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            CToast.showShort(this, "决定书编号不能为空");
            return;
        }
        getPenaltyDetail(code);

    }


    /**
     * 1001 tags the scan activity's result. 1000 tags the camera permission request and must equal
     * the AfterPermissionGranted value on toScan, or the scan will not start after a grant.
     */
    public static final int REQUESTCODE_SCAN = 1001; // 二维码
    public static final int PERMISSONS_CAREMA = 1000; //摄像头

    /**
     * If the permission is already held, the scanner opens at once; otherwise toScan runs only
     * after the user grants it.
     */
    @OnClick(R.id.scan_image)
    public void scan() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            toScan();
        } else {
            EasyPermissions.requestPermissions(this, "获取相机权限", PERMISSONS_CAREMA, Manifest.permission.CAMERA);
        }
    }

    /**
     * EasyPermissions calls back here once the user grants the camera.
     */
    @AfterPermissionGranted(PERMISSONS_CAREMA)
    private void toScan() {
        startActivityForResult(new Intent(this, ScanActivity.class), REQUESTCODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled scan leaves the field as
        // it was.
        if (requestCode == REQUESTCODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String scanResult = data.getStringExtra("msg");
                edCode.setText(scanResult);
                // Puts the cursor after the last scanned character.
                edCode.setSelection(scanResult.length());
            }
        }
    }

    /**
     * A null response shows a "no data" toast instead of opening the pay screen.
     */
    private void getPenaltyDetail(String code) {
        BaseObserver observer = new BaseObserver<PenaltyDetailRes>(this, true, true) {
            @Override
            protected void onSuccess(PenaltyDetailRes res) {
                if (res != null) {
                    ViolationPayActivity.show(GanoActivity.this, res);
                } else {
                    CToast.showShort(GanoActivity.this, "暂无数据");
                }
            }

            @Override
            protected void onFailure(ApiException e, int responseCode) {
            }
        };

        addSubscription(MonitorApi.getInstance().getPenaltyDetail(code), observer);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }
}

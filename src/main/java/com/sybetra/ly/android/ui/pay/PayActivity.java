/*
 * Base screen for paying an order with Alipay or WeChat Pay; subclasses supply orderId, orderType
 * and the behaviour of payResult. The user picks a method, which is shown by check marks. The pay
 * button first ensures the payment permissions, then asks the server for that order's payment
 * config and either runs the Alipay SDK on a worker thread or sends a WeChat PayReq. Alipay
 * reports back through mHandler and WeChat through a PayResultEvent on EventBus; a success on
 * either path reports the payment to the server before payResult is called. EventBus registration
 * in initViews is paired with unregistration in onDestroy.
 */
package com.sybetra.ly.android.ui.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.consts.PermissionConfig;
import com.sybetra.ly.android.event.PayResultEvent;
import com.sybetra.ly.android.pay.alipay.PayResult;
import com.sybetra.ly.android.response.PayConfigRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class PayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public static final int RC_REQUEST_PERMISSONS = 3001;
    protected String orderId;//订单id
    protected String orderType; //订单类型

    /**
     * Selected payment method, either ALIPAY or WEPAY; it decides the config request, the SDK used
     * and the value reported when syncing.
     */
    protected String pay_away = "ALIPAY";
    /**
     * Message code marking an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        updatePayAway();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (event.isSuccess()) {//支付成功
            sycOrderData();
        }
    }

    private void sycOrderData() {
        // Both the success and the failure of this sync call payResult(true), so the subclass's
        // follow-up screen opens either way once payment has succeeded.
        BaseObserver o = new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void data) {
                payResult(true);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                payResult(true);
            }
        };
        addSubscription(MonitorApi.getInstance().payTag(orderId, orderType, pay_away), o);
    }

    abstract void payResult(boolean isSuccess);

    /**
     * Created along with the activity, so it handles messages on the main thread; the Alipay
     * worker thread posts here to get back to the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户一定要以服务端异步通知为准。
                     */
                    payResult.getResult();// 同步返回需要验证的信息;
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is the only one treated as success; any other status shows a
                    // failure toast and skips the sync.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CToast.showShort(PayActivity.this, "支付成功");
                        sycOrderData();
                    } else {
                        CToast.showShort(PayActivity.this, "支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps an Alipay result that arrives after destruction from
        // being handled.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_zfb, R.id.tv_wx, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zfb: {
                pay_away = "ALIPAY";
                updatePayAway();
                break;
            }
            case R.id.tv_wx: {
                pay_away = "WEPAY";
                updatePayAway();
                break;
            }
            case R.id.tv_pay: {
                initPermission();
                break;
            }
        }
    }

    /**
     * The selected method's row gets the checked mark on its right, and the other row gets the
     * unchecked mark.
     */
    private void updatePayAway() {
        tvZfb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zf_alipay, 0, "ALIPAY".equals(pay_away) ? R.drawable.zf_checked : R.drawable.zf_unchecked, 0);
        tvWx.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zf_wx, 0, "WEPAY".equals(pay_away) ? R.drawable.zf_checked : R.drawable.zf_unchecked, 0);
    }

    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    public void initPermission() {
        if (!EasyPermissions.hasPermissions(this, PermissionConfig.PAY)) {
            EasyPermissions.requestPermissions(this, "获取支付相关权限", RC_REQUEST_PERMISSONS, PermissionConfig.PAY);
            return;
        }
        getPayConfig(pay_away);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The confirm button opens the system application settings so the user can grant the
        // permissions by hand.
        DialogHelper.getConfirmDialog(this, "温馨提示",
                "获取支付相关权限。\n" + "请点击\"设置\"-\"权限\"-打开所需权限。",
                "去设置", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                        startActivity(intent);
                    }
                }).show();
    }

    private void getPayConfig(String payType) {
        BaseObserver o = new BaseObserver<PayConfigRes>(this, true, true) {
            @Override
            protected void onSuccess(PayConfigRes payConfigRes) {
                // payType is captured when the request is made, so the branch follows the method
                // sent to the server even if the user switches before the reply.
                initConfig(payType, payConfigRes);
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        };
        addSubscription(MonitorApi.getInstance().getPayConfig(orderId, orderType, pay_away), o);
    }

    private void initConfig(String payType, PayConfigRes res) {
        // Any method other than ALIPAY goes to WeChat Pay.
        if ("ALIPAY".equals(payType)) {
            alipay(res.getPayMsg());
            return;
        }
        wxpay(res);
    }

    private void wxpay(PayConfigRes res) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = res.getAppid();
        request.partnerId = res.getPartnerid();
        request.prepayId = res.getPrepayid();
        request.nonceStr = res.getNoncestr();
        request.timeStamp = res.getTimestamp();
        request.packageValue = res.get_package();

        request.sign = res.getSign();
        request.extData = "";
        msgApi.sendReq(request);
    }

    private void alipay(String config) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result map
        // is handed to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(config, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

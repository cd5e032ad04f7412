/*
 * Displays one penalty notice that is passed whole through the Intent and, on request, fetches the
 * address to pay it. show serializes a PenaltyDetailRes, initExtra reads it back into detail, and
 * initViews fills the labels and the state of the pay button from it. A tap asks the server for a
 * pay URL by notice number and opens it in WebActivity.
 */
package com.sybetra.ly.android.ui.violation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.PenaltyDetailRes;
import com.sybetra.ly.android.response.ViolationPayRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;

/**
 * Description:违章缴款。Shows a penalty notice; while it is unpaid (payFlag "0") the pay button opens
 * the payment address given by the server.
 */
public class ViolationPayActivity extends BaseActivity {
    private static final String EXTRA_DETAIL = "extra_params";

    @BindView(R.id.tv_jdsbh)
    TextView tvJdsbh;
    @BindView(R.id.tv_parties)
    TextView tvParties;
    @BindView(R.id.tv_forfeit)
    TextView tvForfeit;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private PenaltyDetailRes detail;

    /**
     * The notice is put in as a Serializable and read back by initExtra under the same key.
     */
    public static void show(Context context, PenaltyDetailRes res) {
        Intent intent = new Intent(context, ViolationPayActivity.class);
        intent.putExtra(EXTRA_DETAIL, res);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_pay;
    }

    @Override
    protected void initExtra() {
        // From here on detail is used without a null check, so the screen has to be started
        // through show with a notice.
        detail = (PenaltyDetailRes) getIntent().getSerializableExtra(EXTRA_DETAIL);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("违章缴费").setBack(0);
        tvJdsbh.setText("决定书编号：" + detail.getJdsbh());
        tvParties.setText("当事人：" + detail.getParties());
        tvForfeit.setText("罚款金额：¥" + detail.getForfeit());
        // Any payFlag other than "0", including null, counts as paid: the button is disabled and
        // reads as already paid.
        boolean unpaid = "0".equals(detail.getPayFlag());
        tvPay.setEnabled(unpaid);
        tvPay.setText(unpaid ? "去缴费" : "已缴费");
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        BaseObserver<ViolationPayRes> observer = new BaseObserver<ViolationPayRes>(this, true, true) {
            @Override
            protected void onSuccess(ViolationPayRes res) {
                // A null response and an empty URL both end in the failure toast; only a non-empty
                // URL opens the page.
                if (res != null && !TextUtils.isEmpty(res.getPenaltyUrl())) {
                    WebActivity.show(ViolationPayActivity.this, res.getPenaltyUrl(), "违章缴费");
                } else {
                    CToast.showShort(ViolationPayActivity.this, "获取缴费地址失败");
                }
            }
        };
        // The notice number shown at the top is the only key sent for the pay address.
        addSubscription(MonitorApi.getInstance().getPenaltyUrl(detail.getJdsbh()), observer);
    }
}

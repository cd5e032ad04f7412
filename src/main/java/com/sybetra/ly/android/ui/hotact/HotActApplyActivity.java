/*
 * Reads the activity details in initExtra and shows their title and price. The button checks the
 * name and phone, sends the sign-up with the optional ID card and remark, and picks the next
 * screen from the cost.
 */
package com.sybetra.ly.android.ui.hotact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.ActOrderRes;
import com.sybetra.ly.android.response.HotActDetailRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.me.MineCampaignOrderActivity;
import com.sybetra.ly.android.ui.pay.HotActPayActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.ValidateUtil;

/**
 * Sign-up form for the activity passed as the "detail" extra. A free activity goes straight to
 * the success page, a paid one to payment; either way RESULT_OK tells the detail screen to close.
 */
public class HotActApplyActivity extends BaseActivity {
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_card)
    EditText edCard;
    @BindView(R.id.ed_remark)
    EditText edRemark;

    /**
     * Read once in initExtra; initViews and the sign-up response both read it without null checks.
     */
    private HotActDetailRes detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotact_apply;
    }

    @Override
    protected void initExtra() {
        // Expects the "detail" extra; if it is missing, initViews fails on null.
        detail = (HotActDetailRes) getIntent().getExtras().get("detail");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我要报名").setBack(0);
        tvDetailTitle.setText(detail.getTitle());
        // A cost that isValidateUtil.isZero shows the free label; any other cost is shown with a
        // yen sign.
        tvPrice.setText(ValidateUtil.isZero(detail.getCost()) ? "免费" : "¥" + detail.getCost());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // The keyboard is hidden first, so the toast and any next screen are not covered by it.
        UIUtil.hideSoftKeyboard(this);
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        // Checks stop at the first bad field and focus it: the name must not be empty, then the
        // phone must pass isMobileNO. The ID card and remark are sent as typed, even if empty.
        if (TextUtils.isEmpty(name)) {
            edName.requestFocus();
            CToast.showShort(this, "姓名不能为空");
            return;
        }
        if (!ValidateUtil.isMobileNO(phone)) {
            edPhone.requestFocus();
            CToast.showShort(this, "请正确输入手机号码");
            return;
        }
        addSubscription(MonitorApi.getInstance().actRegist(detail.getId(), name, phone,
                edCard.getText().toString(), edRemark.getText().toString()), new BaseObserver<ActOrderRes>(this, true, true) {
            @Override
            protected void onSuccess(ActOrderRes res) {
                // The cost is checked again here with the same test used for the price label, so
                // the label and the next screen agree.
                if (ValidateUtil.isZero(detail.getCost())) {
                    Intent intent = new Intent(HotActApplyActivity.this, HotActApplySuccessActivity.class);
                    intent.putExtra("orderId", res.getOrderId());
                    startActivity(intent);
                } else {
                    HotActPayActivity.show(HotActApplyActivity.this, res.getOrderId(), MineCampaignOrderActivity.HOT_ACT_APPLY);
                }
                // The result is set before finish in both branches, so the caller gets RESULT_OK
                // whichever screen opens next.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        });
    }
}

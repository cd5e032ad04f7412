/*
 * Binds penalty records into violation result cards, styles each card by its pay flag, and exposes
 * the pay button as a child-click target for the host.
 */
package com.sybetra.ly.android.adapter.violation;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.PenaltyRecordRes;
import com.sybetra.ly.android.util.DateUtil;

public class ViolationSearchAdapter extends BaseQuickAdapter<PenaltyRecordRes.RecordListBean, BaseViewHolder> {

    private int type;
    private Context context;

    public ViolationSearchAdapter(Context context) {
        super(R.layout.item_violation_search);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PenaltyRecordRes.RecordListBean item) {
        // A pay flag of "0" labels the date as the ticket time, colors the fine red and shows the
        // pay button. Any other value, including null, labels it as the payment time, colors it
        // black and hides the button. Both labels format getKpDate, converting yyyyMMddHHmmss into
        // the Chinese date pattern.
        if ("0".equals(item.getPayFlag())) {
            helper.setText(R.id.tv_date, "开票时间： " + DateUtil.getDate(item.getKpDate(), "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm"));
            helper.setTextColor(R.id.tv_price, Color.RED);
            helper.setGone(R.id.tv_pay,true);
        } else {
            helper.setText(R.id.tv_date, "缴费时间： " + DateUtil.getDate(item.getKpDate(), "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm"));
            helper.setTextColor(R.id.tv_price, Color.BLACK);
            helper.setGone(R.id.tv_pay,false);
        }
        helper.setText(R.id.tv_price, "¥" + item.getForfeit());
        helper.setText(R.id.tv_behavior, item.getIllegalAct());
        helper.setText(R.id.tv_jds, item.getDecisionNo());
        helper.setText(R.id.tv_fxjg, item.getDiscoverDept());
        helper.setText(R.id.tv_cljg, item.getDisposeDept());
        helper.setText(R.id.tv_parties, item.getParties());
        // Registers tv_pay with the base adapter's child-click handling, so taps reach the host's
        // item child click listener.
        helper.addOnClickListener(R.id.tv_pay);
    }

    public void setType(int type) {
        this.type = type;
    }
}

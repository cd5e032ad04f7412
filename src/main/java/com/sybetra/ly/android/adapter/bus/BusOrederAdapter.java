/*
 * Binds each bus order row with route stations, departure time, price, a formatted departure date
 * line, the status text and the order creation date. Orders whose status key is "WAITING" show the
 * action area. While remainTime is positive they also show a payment deadline built by getTip.
 * Taps on the row and on the cancel and pay views are registered as child clicks, so the hosting
 * screen handles them through the adapter's child click listener.
 */
package com.sybetra.ly.android.adapter.bus;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.BusOrderListRes;
import com.sybetra.ly.android.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BusOrederAdapter extends BaseQuickAdapter<BusOrderListRes.ResponseOrderPortionDTOListBean, BaseViewHolder> {

    private final Context context;

    public BusOrederAdapter(Context context) {
        super(R.layout.item_bus_order);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, BusOrderListRes.ResponseOrderPortionDTOListBean model) {

        holder.setText(R.id.tv_start, model.getStartStationName());
        holder.setText(R.id.tv_end, model.getEndStationName());
        holder.setText(R.id.tv_time, model.getSendTime());
        holder.setText(R.id.tv_price, "¥" + model.getTotalAmount());
        holder.setText(R.id.tv_send_date, getDataTips(model));
        holder.setText(R.id.tv_status, model.getStatusValue());

        holder.setText(R.id.tv_order_date, "订单日期: " + DateUtil.getDate(model.getCreateTime(), "yyyy.MM.dd"));
        // In this library setGone(id, true) makes the view visible and false removes it from
        // layout, so the cancel/pay area appears only for WAITING orders.
        holder.setGone(R.id.ly_handler, "WAITING".equals(model.getStatusKey()));

        // These registrations must be repeated on every bind so recycled rows keep routing taps to
        // the item child click listener.
        holder.addOnClickListener(R.id.root);
        holder.addOnClickListener(R.id.tv_cancel);
        holder.addOnClickListener(R.id.tv_pay);


        // Zero or negative remaining seconds hide the hint even for a WAITING order, as does any
        // other status.
        if ("WAITING".equals(model.getStatusKey()) && model.getRemainTime() > 0) {
            holder.setGone(R.id.tv_can_pay_time, true);
            holder.setText(R.id.tv_can_pay_time, getTip(model.getRemainTime()));
        } else {
            holder.setGone(R.id.tv_can_pay_time, false);
        }


    }

    /**
     * 订单剩余时间
     *
     * @param time 剩余秒数
     */
    private String getTip(long time) {

        // Splits seconds into minutes and seconds: 125 gives "2分5秒内支付", while 120 gives "2分内支付"
        // because zero parts are skipped.
        long minutes = time / 60;
        long seconds = time % 60;

        StringBuilder spannableStringBuilder = new StringBuilder();

        if (minutes > 0) {
            spannableStringBuilder.append(minutes + "分");
        }

        if (seconds > 0) {
            spannableStringBuilder.append(seconds + "秒");
        }
        spannableStringBuilder.append("内支付");

        return spannableStringBuilder.toString();
    }


    /**
     * 提示
     */
    private String getDataTips(BusOrderListRes.ResponseOrderPortionDTOListBean model) {

        //日期格式化格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // sendDate must match "yyyy-MM-dd". The parsed date is re-rendered in the Chinese
            // year/month/day form, then two spaces, the weekday label from DateUtil, and the send
            // time followed by "发车".
            date = simpleDateFormat.parse(model.getSendDate());

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(
                    DateUtil.getDate(date, "yyyy年MM月dd日"))
                    .append("  ")
                    .append(DateUtil.getWeekTips(date))
                    .append(model.getSendTime() + "发车");

            return stringBuffer.toString();

        } catch (ParseException e) {
            // A send date that fails to parse yields an empty string, leaving the date line blank
            // instead of failing the bind.
            e.printStackTrace();
            return "";
        }
    }
}

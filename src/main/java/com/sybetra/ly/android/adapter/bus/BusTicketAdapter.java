/*
 * Binds each bus run row in a ticket list with departure time, start station, end port, price,
 * approximate distance, bus type and seats left. A run with zero seats reads as sold out and grays
 * all its main text. Otherwise time and stations are black, the price uses a fixed color and the
 * bus type an accent color. Every color is set on every bind in both branches, so recycled views
 * never keep a previous row's colors.
 */
package com.sybetra.ly.android.adapter.bus;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.RunTicketListRes;

public class BusTicketAdapter extends BaseQuickAdapter<RunTicketListRes.ResponseRunInfoDTOListBean, BaseViewHolder> {


    private final Context context;

    public BusTicketAdapter(Context context) {
        super(R.layout.item_bus_ticket);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, RunTicketListRes.ResponseRunInfoDTOListBean model) {

        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        int size = getData().size();

        // Only exactly zero counts as sold out; any other value, even a negative one, is printed
        // as a count.
        int leftSeatNum = model.getLeftSeatNum();
        if (leftSeatNum == 0) {
            holder.setText(R.id.tv_left, "已售完");
        } else {
            // For example, 3 seats left gives "余3张".
            holder.setText(R.id.tv_left, "余" + leftSeatNum + "张");
        }

        holder.setText(R.id.tv_time, model.getSendTime());
        holder.setText(R.id.tv_start, model.getStationName());
        holder.setText(R.id.tv_end, model.getEndPortName());
        holder.setText(R.id.tv_price, "¥" + model.getPrice());
        holder.setText(R.id.tv_kilometer, "约" + model.getKilometer() + "公里");
        holder.setText(R.id.tv_bus_type, model.getBusType());

        // The five color lines share the same leftSeatNum == 0 test, so the whole row grays out
        // together.
        holder.setTextColor(R.id.tv_time, leftSeatNum == 0 ? ContextCompat.getColor(mContext, R.color.common_text_gray) : ContextCompat.getColor(mContext, R.color.txt_black_color));
        holder.setTextColor(R.id.tv_start, leftSeatNum == 0 ? ContextCompat.getColor(mContext, R.color.common_text_gray) : ContextCompat.getColor(mContext, R.color.txt_black_color));
        holder.setTextColor(R.id.tv_end, leftSeatNum == 0 ? ContextCompat.getColor(mContext, R.color.common_text_gray) : ContextCompat.getColor(mContext, R.color.txt_black_color));
        // The available-state price color is a hard-coded ARGB string rather than a color
        // resource.
        holder.setTextColor(R.id.tv_price, leftSeatNum == 0 ? ContextCompat.getColor(mContext, R.color.common_text_gray) : Color.parseColor("#FFD32138"));
        holder.setTextColor(R.id.tv_bus_type, leftSeatNum == 0 ? ContextCompat.getColor(mContext, R.color.common_text_gray) : ContextCompat.getColor(mContext, R.color.btn_color_1));





    }
}

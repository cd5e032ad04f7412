/*
 * Payment screen for a bus ticket order. The ticket passed in the extras supplies the order id and
 * the route, price and departure text shown, while the inherited payment flow does the paying.
 * Whatever outcome is reported, payResult opens the bus order detail for the same order with the
 * stored from value and closes this screen. Tapping the more icon shows or hides the price
 * breakdown.
 */
package com.sybetra.ly.android.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.BusTicket;
import com.sybetra.ly.android.ui.bus.BusOrderDetailActivity;

public class BusTicketPayActActivity extends PayActivity {

    private BusTicket busTicket;
    private String from;

    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.ly_price)
    LinearLayout lyPrice;

    public static void show(Context context, BusTicket busTicket, String from) {
        Intent intent = new Intent(context, BusTicketPayActActivity.class);
        intent.putExtra("busTicket", busTicket);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void initExtra() {
        from = getIntent().getExtras().getString("from");
        busTicket = (BusTicket) getIntent().getExtras().get("busTicket");
        // orderId must be set here because the inherited payment requests send it.
        orderId = busTicket.orderId;
    }

    @Override
    void payResult(boolean isSuccess) {
        BusOrderDetailActivity.show(this, orderId, from);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_busticket_pay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("汽车票").setBack(0);
        // Sent with orderId in the payment config and sync requests of PayActivity.
        orderType = "BUS";
        tvStartStation.setText(busTicket.startStation);
        tvEndStation.setText(busTicket.endStation);
        // Example: price 50 and orderNum 2 show "￥50x2张"; the service fee line follows the same
        // pattern.
        tvTicketPrice.setText("￥" + busTicket.price + "x" + busTicket.orderNum + "张");
        tvServicePrice.setText("￥" + busTicket.chargeFee + "x" + busTicket.orderNum + "张");
        StringBuilder stringBuilder = new StringBuilder();
        // Departure date and time come first, and the fixed payment-time notice is appended
        // straight after them.
        stringBuilder.append("出发：").append(busTicket.sendData).append(" ").append(busTicket.senTime);
        stringBuilder.append("汽车票余票变动频繁，请尽量在10分钟内完成支付，可提高出票成功率哦~");
        tvTips.setText(stringBuilder);
        tvTotalPrice.setText("应付金额：" + busTicket.totalAmount);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceDetail();
            }
        });
    }

    /**
     * Toggles the breakdown: a visible one is hidden, and any other state makes it visible.
     */
    private void changePriceDetail() {
        if (lyPrice.getVisibility() == View.VISIBLE) {
            lyPrice.setVisibility(View.GONE);
            return;
        }
        lyPrice.setVisibility(View.VISIBLE);
    }
}

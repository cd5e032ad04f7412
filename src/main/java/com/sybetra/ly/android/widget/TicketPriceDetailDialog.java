/*
 * A bottom-anchored dialog that breaks a ticket fare down into adult, student and service-fee
 * lines. The constructor sets the layout, caches the views and strikes through the original-price
 * text, then places the window across the full display width, 50 dp above the bottom edge. Callers
 * fill it either with ready-made styled texts for the adult and fee lines, or with a passenger
 * list and the chosen run, from which it counts students and adults and builds each line as a unit
 * price times a count.
 */
package com.sybetra.ly.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.BusPersonListRes;
import com.sybetra.ly.android.response.RunTicketListRes;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.NumberFormatUtil;

import java.util.List;

public class TicketPriceDetailDialog extends Dialog {

    private TextView txt_ticket_price_adult, txt_serve_price, txt_ticket_price_student, txt_ticket_price;
    private LinearLayout lLayout_ticket_adult, lLayout_ticket_student;

    private Context context;

    public TicketPriceDetailDialog(@NonNull Context context) {
        super(context, R.style.ticket_price_dialog_style);
        this.context = context;
        initView();
        init();
    }

    private void initView() {
        setContentView(R.layout.dialog_ticket_price);
        txt_ticket_price_adult = findViewById(R.id.txt_ticket_price_adult);
        txt_serve_price = findViewById(R.id.txt_serve_price);
        txt_ticket_price_student = findViewById(R.id.txt_ticket_price_student);
        lLayout_ticket_adult = findViewById(R.id.lLayout_ticket_adult);
        lLayout_ticket_student = findViewById(R.id.lLayout_ticket_student);
        txt_ticket_price = findViewById(R.id.txt_ticket_price);
        // Setting flags replaces the paint's existing flags, so anti-aliasing is listed again
        // alongside the strike-through.
        txt_ticket_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void init() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = DeviceUtil.getDisplayMetrics(context).widthPixels;
        // With BOTTOM gravity, y is the offset upward from the bottom edge of the screen.
        wlp.y = DeviceUtil.dp2px(context, 50.0F);
        window.setAttributes(wlp);
    }

    /**
     * Only fills the adult and fee texts; the visibility of both fare rows is left as it was.
     */
    public void setData(SpannableStringBuilder priceText, SpannableStringBuilder serviceCharge) {
        txt_ticket_price_adult.setText(priceText);
        txt_serve_price.setText(serviceCharge);
    }

    public void setData(List<BusPersonListRes.PassengerListBean> passengerList, RunTicketListRes.ResponseRunInfoDTOListBean chooseBean) {
        int student = 0, adult = 0;
        // Each passenger counts as either a student or an adult, so the two counts add up to the
        // list size; an empty list hides both fare rows.
        for (BusPersonListRes.PassengerListBean passengerListBean : passengerList) {
            if (passengerListBean.isStudent()) {
                student = student + 1;
            } else {
                adult = adult + 1;
            }
        }
        float ticketPrice = chooseBean.getPrice(); // 电子票价
        if (student > 0) {
            lLayout_ticket_student.setVisibility(View.VISIBLE);

            String originalPrice = "原价\u00a5" + NumberFormatUtil.decimalRoundString(Double.valueOf(ticketPrice), 2) + "x" + student; // 原价
            txt_ticket_price.setText(String.valueOf(originalPrice));

            // Students pay 0.9 of the fare: a price of 20 with 2 students shows the struck
            // original 20 x2 above 0.9 × 20 = 18 x2.
            String studentPrice = "\u00a5" + NumberFormatUtil.decimalRoundString(Double.valueOf(0.9f * ticketPrice), 2) + "x" + student; // 现价
            txt_ticket_price_student.setText(String.valueOf(studentPrice));

        } else {
            lLayout_ticket_student.setVisibility(View.GONE);
        }

        if (adult > 0) {
            lLayout_ticket_adult.setVisibility(View.VISIBLE);
            String adultPrice = "\u00a5" + NumberFormatUtil.decimalRoundString(Double.valueOf(ticketPrice), 2) + "x" + adult; // 现价
            txt_ticket_price_adult.setText(String.valueOf(adultPrice));
        } else {
            lLayout_ticket_adult.setVisibility(View.GONE);
        }

        // The fee is charged per passenger, e.g. 3 students and 1 adult with a fee of 2.5 show 2.5
        // x4.
        String serviceCharge = "\u00a5" + NumberFormatUtil.decimalRoundString(Double.valueOf(chooseBean.getChargeFee()), 2) + "x" + (student + adult); // 服务费
        txt_serve_price.setText(String.valueOf(serviceCharge));
    }
}

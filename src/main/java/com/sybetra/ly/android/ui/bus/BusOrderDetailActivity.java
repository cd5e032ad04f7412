/*
 * Shows one bus-ticket order fetched by id and lets the user cancel it, pay for it or get a
 * refund. The id comes from the launch intent, or from a later intent when the activity is reused.
 * loadDetail fetches the order, and setData fills the screen, choosing the status text, tip and
 * buttons from the order's status key. While payment is pending, a countdown shows the time left
 * and reloads the order when it ends, for a limited number of rounds. Cancel and refund ask for
 * confirmation, call the server and then reload.
 */
package com.sybetra.ly.android.ui.bus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.BusTicket;
import com.sybetra.ly.android.response.OrderDetailRes;
import com.sybetra.ly.android.rx.RxCountDown;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.pay.BusTicketPayActActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class BusOrderDetailActivity extends BaseActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.tv_bus_type)
    TextView tvBusType;
    @BindView(R.id.tv_kilometer)
    TextView tvKilometer;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.ly_price)
    LinearLayout lyPrice;
    @BindView(R.id.ly_person)
    LinearLayout lyPerson;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    @BindView(R.id.tv_get_ticket_name)
    TextView tvGetTicketName;
    @BindView(R.id.tv_get_ticket_phone)
    TextView tvGetTicketPhone;
    @BindView(R.id.tv_get_ticket_order)
    TextView tvGetTicketOrder;
    @BindView(R.id.tv_create_order_date)
    TextView tvCreateOrderDate;
    @BindView(R.id.ly_oper)
    LinearLayout lyOper;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_chargeback)
    TextView tvChargeback;
    @BindView(R.id.ly_tips)
    LinearLayout lyTips;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.tv_care)
    TextView tvCare;

    /**
     * The order being shown. It is read from the extras, replaced by a new intent, and sent with
     * every server call.
     */
    private String orderId;
    /**
     * Key of the running countdown subscription, so a new countdown can dispose the old one first.
     */
    private String tag;
    /**
     * Number of countdowns that have finished. It is never reset, so the countdown limit applies
     * to the whole life of this activity instance.
     */
    private int refreshTime = 0;
    /**
     * The last order that loaded. The pay handler and the date helpers read this field, so they
     * depend on a load having succeeded.
     */
    private OrderDetailRes detail;

    /**
     * The screen that opened this one. Only BUS_ORDER_ADD changes behaviour: Back then also opens
     * the bus home screen.
     */
    private String from;
    public final static String BUS_ORDER_LIST = "bus_order_list";
    public final static String BUS_ORDER_DETAIL = "bus_order_detail";
    public final static String BUS_ORDER_ADD = "bus_order_add";

    public static void show(Context context, String orderId) {
        Intent intent = new Intent(context, BusOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Passes one of the constants below as "from".
     */
    public static void show(Context context, String orderId, String from) {
        Intent intent = new Intent(context, BusOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs first and closes this screen. The bus home screen is then opened, so a newly
        // created order does not return to the booking flow.
        if (BUS_ORDER_ADD.equals(from)) {
            BusHomeActivity.show(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras may be null. "from" is reset when it is absent, so a value left from an
        // earlier intent does not change how Back works.
        Bundle bundle = intent.getExtras();
        if (null != bundle && bundle.containsKey("from")) {
            from = bundle.getString("from");
        } else {
            from = null;
        }
        // The order reloads only when the new intent names one; otherwise the current order stays
        // on screen.
        if (null != bundle && bundle.containsKey("orderId")) {
            orderId = bundle.getString("orderId");
            loadDetail();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("订单详情")
                .setBack(0);
        // Tapping the error view retries the same request.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        }, null);
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    private void loadDetail() {
        // The loading state is shown before the request, and each outcome below replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<OrderDetailRes> observer = new BaseObserver<OrderDetailRes>(this, false, true) {
            @Override
            protected void onSuccess(OrderDetailRes orderDetailRes) {
                // A null body shows the no-data state, so setData never receives null.
                if (null == orderDetailRes) {
                    emptyLayout.setErrorType(EmptyLayout.NO_DATA);
                    return;
                }
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                setData(orderDetailRes);
            }

            @Override
            protected void onFailure(ApiException ex, int code) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getOrderDetail(orderId), observer);
    }

    /**
     * Counts down the given number of seconds, writing each tick into the tip. When it completes,
     * it adds one to the counter and reloads; if the order is still WAITING, the reload calls this
     * method again. The guard reads the counter field, not the parameter, so countdowns start at
     * counts 0 to 3 and the fifth call returns: at most four rounds.
     */
    private void setTime(int refreshTime) {
        if (this.refreshTime > 3) {
            return;
        }
        // The previous countdown is disposed first, so two timers never both write the tip and
        // both trigger a reload.
        if (!TextUtils.isEmpty(tag)) {
            removeDisposableByTag(tag);
        }
        tag = UUID.randomUUID().toString();
        Disposable disposable = RxCountDown.countdown(refreshTime)
                .subscribe(t -> tvTip.setText(getTip(t)), e -> {

                }, () -> {
                    this.refreshTime++;
                    loadDetail();
                });
        addSubscription(tag, disposable);

    }

    /**
     * Splits seconds into minutes and seconds and leaves out any part that is zero. For example,
     * 125 gives m=2 and s=5, so both parts appear; 120 gives only the minute part; 0 gives
     * neither, only the fixed text around them.
     */
    private String getTip(long refreshTime) {
        long m, s;
        m = refreshTime / 60;
        s = refreshTime % 60;
        StringBuilder sb = new StringBuilder();
        sb.append("余票变动频繁，请在");
        if (m > 0) {
            sb.append(m + "分");
        }
        if (s > 0) {
            sb.append(s + "秒");
        }
        sb.append("内完成支付");

        return sb.toString();
    }


    private void setData(OrderDetailRes orderDetail) {
        // Stored before anything else, because getSendData, getDataTips and updatePersonUI read
        // this field, not the argument.
        detail = orderDetail;
        String status = orderDetail.getStatusKey();
        // The price breakdown is collapsed on every load; the more icon toggles it.
        lyPrice.setVisibility(View.GONE);

        // A status key outside these six leaves the status text, tip and buttons as the previous
        // load or the layout left them.
        if ("CANCEL".equals(status)) {//已取消
            tvStatus.setText(orderDetail.getStatusValue());
            tvTip.setVisibility(View.GONE);
            tvChargeback.setVisibility(View.INVISIBLE);//设置为不可见,保证位置不变动
            lyOper.setVisibility(View.GONE);
        } else if ("WAITING".equals(status)) {//等待付款

            tvStatus.setText(orderDetail.getStatusValue());
            tvTip.setVisibility(View.VISIBLE);
            tvChargeback.setVisibility(View.INVISIBLE);
            lyOper.setVisibility(View.VISIBLE);
            // Only this branch shows the tip and starts the payment countdown.
            setTime(orderDetail.getRemainTime());
        } else if ("SUCCESS".equals(status)) {
            // A paid order shows its departure date and time in place of the status text.
            tvStatus.setText(getSendData());
            tvTip.setVisibility(View.GONE);
            // The refund button appears only when the server marks the order refundable. INVISIBLE
            // keeps its space in the layout.
            if (orderDetail.isRefund()) {
                tvChargeback.setVisibility(View.VISIBLE);
            } else {
                tvChargeback.setVisibility(View.INVISIBLE);
            }
            lyOper.setVisibility(View.GONE);
        } else if ("REFUND".equals(status)) {
            tvStatus.setText(orderDetail.getStatusValue());
            tvTip.setVisibility(View.GONE);
            tvChargeback.setVisibility(View.INVISIBLE);
            lyOper.setVisibility(View.GONE);
        } else if ("START_OFF".equals(status)) {
            tvStatus.setText(orderDetail.getStatusValue());
            tvTip.setVisibility(View.GONE);
            tvChargeback.setVisibility(View.INVISIBLE);
            lyOper.setVisibility(View.GONE);
            if (orderDetail.isRefund()) {
                tvChargeback.setVisibility(View.VISIBLE);
            } else {
                tvChargeback.setVisibility(View.INVISIBLE);
            }
        } else if ("START_OUT".equals(status)) {
            tvStatus.setText(orderDetail.getStatusValue());
            tvTip.setVisibility(View.GONE);
            tvChargeback.setVisibility(View.INVISIBLE);
            lyOper.setVisibility(View.GONE);
        }


        tvDate.setText(getDataTips());
        tvStart.setText(orderDetail.getStartCityName());
        tvEnd.setText(orderDetail.getEndCityName());
        tvStartStation.setText(orderDetail.getStartStationName());
        tvEndStation.setText(orderDetail.getEndStationName());
        tvBusType.setText(orderDetail.getBusType());
        tvKilometer.setText("约" + orderDetail.getDistance() + "km");

        tvMoney.setText("￥" + orderDetail.getTotalAmount());
        // Unit price times ticket count. For example, price 50 with orderNum 2 reads "￥50x2张".
        tvTicketPrice.setText("￥" + orderDetail.getPrice() + "x" + orderDetail.getOrderNum() + "张");
        tvServicePrice.setText("￥" + orderDetail.getChargeFee() + "x" + orderDetail.getOrderNum() + "张");
        tvPersonCount.setText(orderDetail.getOrderNum() + "人");

        tvGetTicketName.setText("取票人: " + orderDetail.getContactName());
        tvGetTicketPhone.setText("取票手机: " + orderDetail.getContactPhome());
        tvGetTicketOrder.setText("订单号: " + orderDetail.getThirdOrderNo());
        tvCreateOrderDate.setText(getCreateTip(orderDetail.getCreateTime()));

        // Rebuilt from the stored detail, after all other fields are filled.
        updatePersonUI();
    }


    private String getCreateTip(String date) {
        return "创单时间: " + DateUtil.getDate(date, "MM月dd日 HH:mm") + "下单";
    }

    private void updatePersonUI() {
        // Cleared first, so a reload replaces the passenger rows rather than adding copies.
        lyPerson.removeAllViews();
        for (OrderDetailRes.OrderItemDTOBean item : detail.getOrderItemDTO()) {
            lyPerson.addView(getPersonView(item));
        }
    }

    private View getPersonView(OrderDetailRes.OrderItemDTOBean search) {
        // Reuses the passenger selection row layout. Delete and modify are hidden because this
        // screen is read-only, and INVISIBLE keeps the row's alignment.
        View view = LayoutInflater.from(this).inflate(R.layout.item_bus_select_person, null, false);
        TextView name = view.findViewById(R.id.tv_name);
        TextView card = view.findViewById(R.id.tv_card);
        TextView modify = view.findViewById(R.id.tv_modify);
        ImageView del = view.findViewById(R.id.iv_del);
        del.setVisibility(View.INVISIBLE);
        modify.setVisibility(View.INVISIBLE);
        name.setText(search.getPassengerName());
        card.setText(search.getPassengerIdCard());
        return view;
    }

    /**
     * Parses sendDate as yyyy-MM-dd and builds month-day, the weekday from DateUtil in
     * parentheses, then the send time with the departure word. If parsing fails, it returns an
     * empty string and the date line stays blank.
     */
    private String getDataTips() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date sendData = format.parse(detail.getSendDate());
            StringBuffer sb = new StringBuffer();
            sb.append(DateUtil.getDate(sendData, "MM月dd日"));
            sb.append("  (");
            sb.append(DateUtil.getWeekTips(sendData));
            sb.append(")");
            sb.append("  ");
            sb.append(detail.getSendTime() + "发车");
            return sb.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as getDataTips but without the weekday. It is the status text for SUCCESS orders and
     * also returns empty on a parse failure.
     */
    private String getSendData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date sendData = format.parse(detail.getSendDate());
            StringBuffer sb = new StringBuffer();
            sb.append(DateUtil.getDate(sendData, "MM月dd日"));
            sb.append("  ");
            sb.append(detail.getSendTime() + "发车");
            return sb.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void initExtra() {
        // getExtras is assumed non-null, so the activity must be started with an orderId, as both
        // show methods do.
        orderId = getIntent().getExtras().getString("orderId");
        if (getIntent().getExtras().containsKey("from")) {
            from = getIntent().getExtras().getString("from");
        }
    }


    @OnClick({R.id.iv_more, R.id.tv_cancel, R.id.tv_pay, R.id.tv_chargeback, R.id.tv_care})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                changePriceDetail();
                break;
            case R.id.tv_cancel:
                onCancelDialog();
                break;

            case R.id.tv_care:
                WebActivity.show(this, "http://static.example/html/busticket.html?timestamp={timestamp}");
                break;

            case R.id.tv_pay:
                // Copies the loaded order into a BusTicket for the payment screen. This needs
                // detail to be set; the pay row is only visible after a WAITING order has loaded.
                BusTicket ticket = new BusTicket();
                ticket.totalAmount = detail.getTotalAmount();

                ticket.startStation = detail.getStartStationName();
                ticket.endStation = detail.getEndStationName();
                ticket.sendData = detail.getSendDate();
                ticket.senTime = detail.getSendTime();
                ticket.orderId = orderId;
                ticket.price = detail.getPrice();
                ticket.chargeFee = detail.getChargeFee();
                ticket.orderNum = detail.getOrderNum();
                // BUS_ORDER_DETAIL tells the payment screen which screen launched it.
                BusTicketPayActActivity.show(this, ticket, BUS_ORDER_DETAIL);
                break;
            case R.id.tv_chargeback:
                onChargebackDialog();
                break;
        }
    }

    private void changePriceDetail() {
        if (lyPrice.getVisibility() == View.VISIBLE) {
            lyPrice.setVisibility(View.GONE);
        } else {
            lyPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the listener passed here starts the refund request; the dialog itself comes from
     * DialogHelper.
     */
    private void onChargebackDialog() {
        DialogHelper.getConfirmDialog(this, "提示：", "您确定退票",
                "是", "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chargebackOrder();
                    }
                }).show();
    }

    private void onCancelDialog() {
        DialogHelper.getConfirmDialog(this, "提示：", "您确定取消订单？",
                "是", "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                }).show();
    }

    /**
     * On success it shows a toast and reloads, so the new status and buttons come from the server.
     * The failure handler adds nothing here.
     */
    private void cancelOrder() {
        BaseObserver observer = new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void unused) {
                CToast.showShort(BusOrderDetailActivity.this, "取消成功");
                loadDetail();
            }

            @Override
            protected void onFailure(ApiException ex, int code) {

            }
        };
        addSubscription(MonitorApi.getInstance().cancelBusOrder(orderId), observer);
    }

    /**
     * Mirrors cancelOrder, using the refund endpoint and its own toast text.
     */
    private void chargebackOrder() {
        BaseObserver observer = new BaseObserver<Void>(this, true, true) {
            @Override
            protected void onSuccess(Void unused) {
                CToast.showShort(BusOrderDetailActivity.this, "退票成功");
                loadDetail();
            }

            @Override
            protected void onFailure(ApiException ex, int code) {

            }
        };
        addSubscription(MonitorApi.getInstance().chargebackOrder(orderId), observer);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_order_detail;
    }
}

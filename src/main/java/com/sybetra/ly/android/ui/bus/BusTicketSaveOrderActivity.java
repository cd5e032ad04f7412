/*
 * Shows the run and the search's cities from the intent extras, and keeps the passengers on the
 * form in selected. The bottom dialog loads the saved passengers each time it opens, and
 * confirming it rebuilds selected from the checked rows. Added or edited passengers come back
 * through onActivityResult and update both lists by id. saveOrder checks the form, sends the
 * order, and on success hands a BusTicket with the total to the payment screen.
 */
package com.sybetra.ly.android.ui.bus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.bus.BusPersonAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.BusTicket;
import com.sybetra.ly.android.request.BusOrderReq;
import com.sybetra.ly.android.request.RunTicketReq;
import com.sybetra.ly.android.response.BusOrderRes;
import com.sybetra.ly.android.response.BusPersonListRes;
import com.sybetra.ly.android.response.RunTicketListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.pay.BusTicketPayActActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.ValidateUtil;
import com.sybetra.ly.android.widget.ClearEditText;
import com.sybetra.ly.android.widget.TicketPriceDetailDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Order form for one bus run: passengers picked from the saved passenger list, a ticket collector,
 * the price (students pay 90% of the fare, plus the service fee per person), then the order is
 * saved and paid.
 */
public class BusTicketSaveOrderActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.tv_bus_type)
    TextView tvBusType;
    @BindView(R.id.tv_kilometer)
    TextView tvKilometer;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.ly_person)
    LinearLayout lyPerson;
    @BindView(R.id.tv_add_person)
    LinearLayout tvAddPerson;
    @BindView(R.id.ed_get_ticket_name)
    ClearEditText edGetTicketName;
    @BindView(R.id.ed_get_ticket_phone)
    ClearEditText edGetTicketPhone;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.v_shape)
    View vShape;
    @BindView(R.id.tv_action)
    TextView tv_action;
    @BindView(R.id.txt_ticket_price)
    TextView txt_ticket_price;

    /**
     * The chosen run and the search request, read in initExtra; initViews and saveOrder read both
     * without null checks.
     */
    private RunTicketListRes.ResponseRunInfoDTOListBean run;
    private RunTicketReq runTicketReq;
    /**
     * Passengers shown on the form, in the order they were picked.
     */
    private List<BusPersonListRes.PassengerListBean> selected = new ArrayList<>();
    /**
     * Created with personDialog the first time the dialog opens; stays null until then, so
     * onActivityResult checks it.
     */
    private BusPersonAdapter personAdapter;
    private Dialog personDialog;
    /**
     * Created on first use and reused, with fresh data passed to setData before each show.
     */
    private TicketPriceDetailDialog priceDialog;

    public static void show(Context context, RunTicketListRes.ResponseRunInfoDTOListBean run, RunTicketReq runTicketReq) {
        Intent intent = new Intent(context, BusTicketSaveOrderActivity.class);
        intent.putExtra("run", run);
        intent.putExtra("runTicketReq", runTicketReq);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_ticket_save_order;
    }

    @Override
    protected void initExtra() {
        // Expects both extras as put by show; a missing one gives null here and a failure in
        // initViews.
        run = (RunTicketListRes.ResponseRunInfoDTOListBean) getIntent().getExtras().get("run");
        runTicketReq = (RunTicketReq) getIntent().getExtras().get("runTicketReq");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("填写订单").setBack(0);
        tv_action.setText("购票须知");
        tv_action.setVisibility(View.VISIBLE);
        Date sendDate = DateUtil.formatDate(run.getSendDate());
        // If the send date can't be parsed, the raw date and time are shown; otherwise the text is
        // month and day, the weekday tip in brackets, then the send time.
        tvDate.setText(sendDate == null ? run.getSendDate() + "  " + run.getSendTime() + "发车"
                : DateUtil.getDate(sendDate, "MM月dd日") + "  (" + DateUtil.getWeekTips(sendDate) + ")  " + run.getSendTime() + "发车");
        tvStart.setText(runTicketReq.city);
        tvEnd.setText(runTicketReq.arrival);
        tvStartStation.setText(run.getStationName());
        tvEndStation.setText(run.getEndPortName());
        tvBusType.setText(run.getBusType());
        tvKilometer.setText("约" + run.getKilometer() + "km");
        txt_ticket_price.setText("¥" + run.getPrice());
        // Draws the empty passenger list, so the total starts at 0 and the price-detail link is
        // hidden.
        updatePersonUI();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_add_person, R.id.tv_price_detail, R.id.tv_pay, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_person:
                showPersonDialog();
                break;
            case R.id.tv_price_detail:
                if (priceDialog == null) priceDialog = new TicketPriceDetailDialog(this);
                priceDialog.setData(selected, run);
                priceDialog.show();
                break;
            case R.id.tv_pay:
                saveOrder();
                break;
            case R.id.tv_action:
                // Opens the ticket purchase notice page in WebActivity.
                WebActivity.show(this, "http://static.example/html/busticket.html?timestamp={timestamp}");
                break;
        }
    }

    /**
     * Adds one fare per passenger, at 90% for students, plus the service fee for each passenger.
     * For example, price 50 and fee 2 with one student and one adult gives 45 + 2 + 50 + 2 = 99.
     * The values go through String.valueOf into BigDecimal, so the sum uses their printed decimal
     * digits; only the result is turned back into float.
     */
    private float getTotal() {
        BigDecimal price = new BigDecimal(String.valueOf(run.getPrice()));
        BigDecimal fee = new BigDecimal(String.valueOf(run.getChargeFee()));
        BigDecimal studentPrice = price.multiply(new BigDecimal("0.9"));
        BigDecimal total = BigDecimal.ZERO;
        for (BusPersonListRes.PassengerListBean p : selected) {
            total = total.add(p.isStudent() ? studentPrice : price).add(fee);
        }
        return total.floatValue();
    }

    private void updatePersonUI() {
        // Rebuilds every passenger row from selected on each call, so this must run after any
        // change to selected to keep the rows and the total in step.
        lyPerson.removeAllViews();
        for (BusPersonListRes.PassengerListBean person : selected) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_bus_select_person, lyPerson, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText(person.getName());
            ((TextView) view.findViewById(R.id.tv_card)).setText(person.getIdCard());
            // Opens the edit screen; its result comes back to onActivityResult under MODIFY.
            view.findViewById(R.id.tv_modify).setOnClickListener(v ->
                    BusAddPersonActivity.show(this, BusAddPersonActivity.MODIFY, person));
            ((ImageView) view.findViewById(R.id.iv_del)).setOnClickListener(v -> {
                // Removing a row also unchecks that object, so it shows unchecked if this same
                // object is listed in the dialog again.
                selected.remove(person);
                person.setChecked(false);
                updatePersonUI();
            });
            lyPerson.addView(view);
        }
        tvTotalPrice.setText("¥" + getTotal());
        // Price details are offered only while at least one passenger is chosen.
        tvPriceDetail.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showPersonDialog() {
        // The dialog, its list and all its listeners are built once; later calls only show it and
        // reload.
        if (personDialog == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.dialog_bus_person, null);
            RecyclerView rv = content.findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(this));
            personAdapter = new BusPersonAdapter(this);
            rv.setAdapter(personAdapter);
            personAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                BusPersonListRes.PassengerListBean person = personAdapter.getItem(position);
                if (view.getId() == R.id.root) {
                    person.setChecked(!person.isChecked());
                    // getItem takes the data index, while notifyItemChanged takes the adapter
                    // position, which also counts the header rows.
                    personAdapter.notifyItemChanged(position + personAdapter.getHeaderLayoutCount());
                } else if (view.getId() == R.id.tv_modify) {
                    BusAddPersonActivity.show(this, BusAddPersonActivity.MODIFY, person);
                }
            });
            // A long click on any row child asks to delete that passenger; returning true consumes
            // the click.
            personAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
                deletePerson(personAdapter.getItem(position));
                return true;
            });
            content.findViewById(R.id.tv_add).setOnClickListener(v -> BusAddPersonActivity.show(this, BusAddPersonActivity.ADD));
            content.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                // selected is rebuilt from the checked rows in the dialog list's order; unchecked
                // passengers drop off the form.
                selected.clear();
                for (BusPersonListRes.PassengerListBean p : personAdapter.getData()) {
                    if (p.isChecked()) selected.add(p);
                }
                updatePersonUI();
                personDialog.dismiss();
            });
            personDialog = new Dialog(this, R.style.BottomDialog);
            personDialog.setContentView(content);
            personDialog.getWindow().setGravity(Gravity.BOTTOM);
            personDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        personDialog.show();
        // Loads the list every time the dialog opens, so the checks reflect the current form, not
        // earlier unconfirmed taps.
        loadPersons();
    }

    private void loadPersons() {
        addSubscription(MonitorApi.getInstance().getBusPersons(), new BaseObserver<BusPersonListRes>(this, true, true) {
            @Override
            protected void onSuccess(BusPersonListRes res) {
                // A null response or list gives an empty dialog instead of a failure.
                List<BusPersonListRes.PassengerListBean> list = res == null || res.getPassengerList() == null
                        ? new ArrayList<>() : res.getPassengerList();
                // Keep the marks of passengers already on the form.
                for (BusPersonListRes.PassengerListBean p : list) {
                    // Marks are matched by id, because the loaded objects are new ones, not the
                    // objects held in selected.
                    p.setChecked(indexOf(selected, p.getId()) >= 0);
                }
                personAdapter.setNewData(list);
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        });
    }

    private void deletePerson(BusPersonListRes.PassengerListBean person) {
        // Nothing changes locally until the server call succeeds.
        DialogHelper.getConfirmDialog(this, "提示：", "确定删除乘客" + person.getName() + "？", "是", "否", (dialog, which) ->
                addSubscription(MonitorApi.getInstance().editPassenger(person.getId(), true), new BaseObserver<String>(this, true, true) {
                    @Override
                    protected void onSuccess(String s) {
                        // The person is removed from the dialog list, and from the form as well if
                        // it was chosen there, matched by id.
                        personAdapter.getData().remove(person);
                        personAdapter.notifyDataSetChanged();
                        int index = indexOf(selected, person.getId());
                        if (index >= 0) {
                            selected.remove(index);
                            updatePersonUI();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {

                    }
                })).show();
    }

    /**
     * Returns the index of the first passenger whose id equals id, or -1. TextUtils.equals treats
     * two null ids as equal.
     */
    private static int indexOf(List<BusPersonListRes.PassengerListBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), id)) return i;
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) return;
        BusPersonListRes.PassengerListBean person = (BusPersonListRes.PassengerListBean) data.getExtras().get("person");
        if (requestCode == BusAddPersonActivity.ADD) {
            // A new passenger is pre-checked in the dialog list but joins the form only when the
            // dialog is confirmed.
            person.setChecked(true);
            if (personAdapter != null) personAdapter.addData(person);
        } else if (requestCode == BusAddPersonActivity.MODIFY) {
            // Replaces the edited passenger on the form by id so the row and total show the new
            // details.
            int index = indexOf(selected, person.getId());
            if (index >= 0) {
                person.setChecked(true);
                selected.set(index, person);
                updatePersonUI();
            }
            if (personAdapter != null) {
                index = indexOf(personAdapter.getData(), person.getId());
                if (index >= 0) {
                    // The same object goes into both lists, so its checked flag ends up as the
                    // dialog row's mark, which overrides the setChecked(true) above.
                    person.setChecked(personAdapter.getData().get(index).isChecked());
                    personAdapter.getData().set(index, person);
                    personAdapter.notifyItemChanged(index + personAdapter.getHeaderLayoutCount());
                }
            }
        }
    }

    private void saveOrder() {
        String name = edGetTicketName.getText().toString();
        String phone = edGetTicketPhone.getText().toString();
        // Checks run in order, passengers, then collector name, then phone, and the first failure
        // stops with a toast.
        if (selected.isEmpty()) {
            CToast.showShort(this, "请添加乘客");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            CToast.showShort(this, "取票人姓名不能为空");
            return;
        }
        if (!ValidateUtil.isMobileNO(phone)) {
            CToast.showShort(this, "取票人手机号码格式错误");
            return;
        }
        BusOrderReq req = new BusOrderReq();
        req.runId = run.getId();
        req.cityId = run.getCityId();
        req.stationId = run.getStationId();
        req.shiftNum = run.getShiftNum();
        req.sendDate = run.getSendDate();
        req.sendTime = run.getSendTime();
        req.contactName = name;
        req.contactPhone = phone;
        req.passengerIds = new ArrayList<>();
        for (BusPersonListRes.PassengerListBean p : selected) {
            req.passengerIds.add(p.getId());
        }
        // The total is taken when the request is sent and passed on to the payment screen
        // unchanged.
        float total = getTotal();
        addSubscription(MonitorApi.getInstance().saveBusOrder(req), new BaseObserver<BusOrderRes>(this, true, true) {
            @Override
            protected void onSuccess(BusOrderRes res) {
                BusTicket ticket = new BusTicket();
                ticket.orderId = res.getOrderId();
                // The ticket count is the number of passengers on the form, one ticket each.
                ticket.orderNum = selected.size();
                ticket.startStation = run.getStationName();
                ticket.endStation = run.getEndPortName();
                ticket.sendData = run.getSendDate();
                ticket.senTime = run.getSendTime();
                ticket.price = run.getPrice();
                ticket.chargeFee = run.getChargeFee();
                ticket.totalAmount = total;
                BusTicketPayActActivity.show(BusTicketSaveOrderActivity.this, ticket, BusOrderDetailActivity.BUS_ORDER_ADD);
                // The form closes once payment opens, so going back does not return to this form.
                finish();
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        });
    }
}

/*
 * Shows the logged-in user's bus ticket orders as a paged list that can be sorted two ways,
 * refreshed by swipe, extended by scrolling and acted on per row. initAdapter wires up the list,
 * the empty view and the callbacks. initLoad resets to page one and calls loadData, which requests
 * a page through MonitorApi and hands the result to UIUtil. Every entry point shares the loading
 * flag, so only one list request runs at a time, and pageNo tracks the next page to fetch. A row
 * can open its details, start payment, or cancel the order after a confirmation, and a successful
 * cancel reloads the list.
 */
package com.sybetra.ly.android.ui.bus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.bus.BusOrederAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.BusTicket;
import com.sybetra.ly.android.response.BusOrderListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.pay.BusTicketPayActActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * 汽车票订单列表
 */
public class BusTicketOrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_send_soft)
    TextView tvSendSoft;
    @BindView(R.id.tv_order_soft)
    TextView tvOrderSoft;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Sort codes sent as the type argument of queryOrderList; type holds the current one and
     * starts as TYPE_SEND_TIME.
     */
    private int TYPE_SEND_TIME = 2;
    private int TYPE_ORDER_TIME = 4;
    private int type = TYPE_SEND_TIME;

    private BusOrederAdapter busOrederAdapter;

    /**
     * Next page for load-more; pages start at 1 and each asks for pageSize rows.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * True while a list request is in flight; it stops refresh, load-more, re-sort and reload from
     * starting overlapping requests.
     */
    private boolean loading;
    protected EmptyLayout emptyView;

    public static void show(Context context) {
        // Without a login, the login screen opens instead of this list.
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(context );
        } else {
            context.startActivity(new Intent(context, BusTicketOrderListActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_ticket_order_list;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("汽车票订单").setBack(0);
        // initAdapter must run before updateSoft and before initData's initLoad, because both use
        // the adapter and empty view it creates.
        initAdapter();
        updateSoft( TYPE_SEND_TIME );
    }

    @Override
    protected void initData() {
        initLoad();
    }

    /**
     * The empty view is inflated against the list's parent only to get its layout params and is
     * not attached; it is handed to the adapter instead.
     */
    private void initAdapter() {
        // 0 初始化空布局rv为空
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);

        // 1 初始化RefreshLayout Enabled
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);

        // 2 初始化recyclerView
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data; rows arrive through UIUtil after loadData succeeds.
        busOrederAdapter = new BusOrederAdapter(null);
        busOrederAdapter.setEmptyView(emptyView);
        rv.setAdapter(busOrederAdapter);
        // Load-more fetches pageNo without resetting it; a call that arrives during a running
        // request is dropped, not queued.
        busOrederAdapter.setOnLoadMoreListener(() -> {
            if (!loading) {
                loadData(false);
            }
        }, rv);
        busOrederAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every adapter item is cast to an order entry, and the clicked child's id chooses
            // details, cancel or pay.
            BusOrderListRes.ResponseOrderPortionDTOListBean  item = (BusOrderListRes.ResponseOrderPortionDTOListBean) adapter.getItem(position);
                // 详情
                if (view.getId() == R.id.root) {
                    BusOrderDetailActivity.show(this, item.getId() );// 汽车票详情
                }else if(R.id.tv_cancel == view.getId()){// 取消
                    onCancelDialog( item.getId());
                }else if(R.id.tv_pay == view.getId()){
                    // Pay copies the order's amounts, stations, departure date and time, and ids
                    // into a BusTicket, and tells the pay screen it was opened from the order
                    // list.
                    BusTicket busTicket = new BusTicket();
                    busTicket.totalAmount = item.getTotalAmount();
                    busTicket.startStation = item.getStartStationName();
                    busTicket.endStation = item.getEndStationName();
                    busTicket.sendData = item.getSendDate();
                    busTicket.senTime = item.getSendTime();
                    busTicket.orderId = item.getId();
                    busTicket.price = item.getPrice();
                    busTicket.chargeFee = item.getChargeFee();
                    busTicket.orderNum = item.getOrderNum();
                    BusTicketPayActActivity.show(this,busTicket,"bus_order_list");
                }
        });
        // Tapping the error state restarts from page one.
        emptyView.setErrorClickListener(view -> {
            // 点击错误页面
            initLoad(); // 首次加载
        }, null);

    }

    @Override
    public void onRefresh() {
        // A pull during a running request starts nothing new; only the swipe layout's state is
        // updated through UIUtil.
        if(!loading) {
            loadData(true);
        }else{
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }

    /**
     * Full reload that is skipped while loading. Otherwise it disables swipe and load-more, shows
     * the loading state, clears the old rows and fetches page one.
     */
    private void initLoad() {
        if(!loading){
            pageNo = 1;
            // 需要重置enable状态
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            busOrederAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            // 刷清理之前的数据
            busOrederAdapter.setNewData(null);
            loadData(true);
        }
    }

    /**
     * isRefresh chooses page 1 or pageNo, and the observer captures the flag so the result goes to
     * UIUtil with the same mode it was requested in.
     */
    private void loadData(boolean isRefresh) {
        // Set before subscribing and cleared in both callbacks, so the guards reopen after either
        // success or failure.
        loading = true;
        BaseObserver baseObserver = new BaseObserver<BusOrderListRes>(this,false,true) {

            @Override
            protected void onSuccess(BusOrderListRes data) {
                loading = false;
                // pageNo ends up as the page after the one just loaded: a refresh loads page 1 and
                // leaves 2, and a load-more of page 2 leaves 3.
                if (isRefresh) {
                    pageNo = 1;
                }
                pageNo++;
                UIUtil.onSuccess(isRefresh,BusTicketOrderListActivity.this.swipeLayout,BusTicketOrderListActivity.this.busOrederAdapter,
                        data.getResponseOrderPortionDTOList(),BusTicketOrderListActivity.this.emptyView, pageSize);

            }
            @Override
            protected void onFailure(ApiException e, int errorCode) {
                loading = false;
                // pageNo is unchanged on failure, so the next load-more asks for the same page
                // again.
                UIUtil.onFailure(isRefresh,BusTicketOrderListActivity.this.swipeLayout,BusTicketOrderListActivity.this.busOrederAdapter,BusTicketOrderListActivity.this.emptyView);
            }
        };
        // A refresh always asks for page 1, whatever pageNo holds.
        int currentPage = isRefresh ? 1 : pageNo;
        addSubscription(MonitorApi.getInstance().queryOrderList(currentPage,pageSize,type),baseObserver);
    }

    @OnClick({R.id.tv_send_soft, R.id.tv_order_soft})
    public void onViewClicked(View view) {
        // Sort changes are ignored while a request runs, so results shown never belong to a sort
        // other than the current type.
        switch (view.getId()) {
            case R.id.tv_send_soft:
                if( ! loading){
                    updateSoft( TYPE_SEND_TIME );
                    initLoad();
                }

                break;
            case R.id.tv_order_soft:
                if( ! loading){
                    updateSoft( TYPE_ORDER_TIME );
                    initLoad();
                }
                break;
        }
    }

    /**
     * Stores the sort for the next loadData and marks it on both labels. For example,
     * updateSoft(TYPE_ORDER_TIME) gives tvOrderSoft colour #B9D2EB with sort_1, and tvSendSoft
     * white with sort_2.
     */
    private void updateSoft(int type) {
        this.type = type;
        tvSendSoft.setTextColor(type != TYPE_SEND_TIME ? Color.WHITE : Color.parseColor("#B9D2EB") );
        tvOrderSoft.setTextColor(type != TYPE_ORDER_TIME ? Color.WHITE : Color.parseColor("#B9D2EB") );
        tvSendSoft.setCompoundDrawablesWithIntrinsicBounds(type != TYPE_SEND_TIME ? R.drawable.sort_2 : R.drawable.sort_1,0,0,0);
        tvOrderSoft.setCompoundDrawablesWithIntrinsicBounds(type != TYPE_ORDER_TIME ? R.drawable.sort_2 : R.drawable.sort_1,0,0,0);
    }

    /**
     * 取消
     */
    private void onCancelDialog(final String orderId){
        DialogHelper.getConfirmDialog(this, "提示：","您确定取消订单？","是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs with the order id captured from the tapped row.
                cancelOrder(orderId);
            }
        }).show();
    }

    private void cancelOrder(final String orderId) {
        // Cancelling does not touch the loading flag. On success it shows a toast and calls
        // initLoad, which skips the reload if a list request is still running.
        BaseObserver baseObserver = new BaseObserver<Void>(this,true,true) {

            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(BusTicketOrderListActivity.this,"取消成功");
                initLoad();


            }
            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        };
        addSubscription(MonitorApi.getInstance().cancelBusOrder(orderId),baseObserver);
    }




}

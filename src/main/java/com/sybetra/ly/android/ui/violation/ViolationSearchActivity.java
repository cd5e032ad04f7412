/*
 * Loads penalty records into a list, either the unpaid ones or the history depending on the "from"
 * extra, and shows loading, empty and error states in an EmptyLayout. initViews builds the list,
 * its empty view and the pay-button handler, and initData then calls loadData, whose result
 * replaces the whole list. A pay tap fetches that record's full notice by decision number and
 * opens ViolationPayActivity with it.
 */
package com.sybetra.ly.android.ui.violation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.violation.ViolationSearchAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.PenaltyDetailRes;
import com.sybetra.ly.android.response.PenaltyRecordRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;

/**
 * Description:违章查询。"pay" lists the records still to pay, "history" the penalty history; an
 * unpaid record's pay button opens the payment page.
 */
public class ViolationSearchActivity extends BaseActivity {
    /**
     * Read back by initExtra into from; any value other than "pay" gives the history mode.
     */
    private static final String EXTRA_FROM = "extra_params";

    @BindView(R.id.rv)
    RecyclerView rv;

    private ViolationSearchAdapter adapter;
    private EmptyLayout emptyView;
    private String from;

    public static void show(Activity activity, String from) {
        Intent intent = new Intent(activity, ViolationSearchActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    /**
     * Same as show but started for a result; nothing in this screen calls setResult.
     */
    public static void show(Activity activity, String from, int requestCode) {
        Intent intent = new Intent(activity, ViolationSearchActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_search;
    }

    @Override
    protected void initExtra() {
        from = getIntent().getStringExtra(EXTRA_FROM);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title follows the mode: the pay title for "pay", the search title otherwise.
        setTitle(isPay() ? "违章缴费" : "违章查询").setBack(0);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViolationSearchAdapter(this);
        // Inflated with the list's parent for layout params but not attached, because the adapter
        // places it as its empty view.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        // Tapping the error state runs loadData again in the same mode.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, null);
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        // Only the pay child starts payment, and only when the row's item exists.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            PenaltyRecordRes.RecordListBean item = adapter.getItem(position);
            if (view.getId() == R.id.tv_pay && item != null) {
                toPay(item.getDecisionNo());
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * An exact, case-sensitive match, so a null or differently cased from gives the history mode.
     */
    private boolean isPay() {
        return "pay".equals(from);
    }

    private void loadData() {
        // Each call, retries included, shows the loading state until success or failure replaces
        // it.
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<PenaltyRecordRes> observer = new BaseObserver<PenaltyRecordRes>(this, false, true) {
            @Override
            protected void onSuccess(PenaltyRecordRes res) {
                // A null response is treated like an empty list rather than as an error.
                List<PenaltyRecordRes.RecordListBean> list = res == null ? null : res.getRecordList();
                adapter.setNewData(list);
                // Example: three records hide the overlay, while a null or zero-length list shows
                // NO_DATA.
                emptyView.setErrorType(list == null || list.isEmpty() ? EmptyLayout.NO_DATA : EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                // A failure only switches the overlay to the error state; the adapter keeps
                // whatever it held before.
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        // type follows payFlag: 0 the unpaid records, 1 the history; no date range is given.
        addSubscription(MonitorApi.getInstance().getPenaltyRecord(null, null, isPay() ? 0 : 1), observer);
    }

    private void toPay(String jdsbh) {
        BaseObserver<PenaltyDetailRes> observer = new BaseObserver<PenaltyDetailRes>(this, true, true) {
            @Override
            protected void onSuccess(PenaltyDetailRes res) {
                // A null body gives a toast instead of opening the pay screen without a notice.
                if (res != null) {
                    ViolationPayActivity.show(ViolationSearchActivity.this, res);
                } else {
                    CToast.showShort(ViolationSearchActivity.this, "暂无数据");
                }
            }
        };
        // The decision number from the tapped row is the only key sent.
        addSubscription(MonitorApi.getInstance().getPenaltyDetail(jdsbh), observer);
    }
}

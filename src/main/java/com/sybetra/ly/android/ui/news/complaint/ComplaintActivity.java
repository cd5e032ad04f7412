/*
 * Lets the user report an item: it loads the report types for the given source, lets the user pick
 * one, and submits that choice with the item and user ids. The source string from decides both
 * which types are fetched and what the report is filed under. The choice is kept in reportType and
 * the commit button is enabled once a type is tapped. commit refuses with a toast while nothing is
 * chosen, and the screen closes after the report is accepted.
 */
package com.sybetra.ly.android.ui.news.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.complaint.ComplaintAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.ReportType;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.decoration.ItemDecoration;

import java.util.List;

public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Source kind of the reported item, for example the data type a caller passes in; it is read
     * without a presence check.
     */
    private String from;
    private String dataId;
    /**
     * Set only by the four-argument show; otherwise it stays null and is still sent with the
     * report.
     */
    private String userId;

    private ComplaintAdapter complaintAdapter;
    /**
     * The chosen type, null until a row is tapped.
     */
    private ReportType reportType;

    public static void show(Context context, String from, String dataId) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("dataId", dataId);
        context.startActivity(intent);
    }

    public static void show(Context context, String from, String dataId, String userId) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("dataId", dataId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("投诉举报").setBack(0);
        initAdapter();
        // Tapping the error state fetches the report types again.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, null);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initExtra() {
        this.from = getIntent().getExtras().getString("from");
        // dataId and userId are read only when present and stay null otherwise.
        if (getIntent().getExtras().containsKey("dataId")) {
            this.dataId = getIntent().getExtras().getString("dataId");
        }
        if (getIntent().getExtras().containsKey("userId")) {
            this.userId = getIntent().getExtras().getString("userId");
        }
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.addItemDecoration(ItemDecoration.createVertical(this,
                ContextCompat.getColor(this, R.color.halving_line), 1));
        complaintAdapter = new ComplaintAdapter(this);
        rv.setAdapter(complaintAdapter);
        complaintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every item's selection and then selects the tapped one, so at most one
                // type is selected; the full refresh redraws the cleared rows as well.
                List<ReportType> data = complaintAdapter.getData();
                for (ReportType re : data) {
                    re.setSelect(false);
                }
                ComplaintActivity.this.reportType = data.get(position);
                reportType.setSelect(true);
                tvCommit.setEnabled(true);
                complaintAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadData() {
        addSubscription(
                MonitorApi.getInstance().getReportType(from),
                new BaseObserver<List<ReportType>>(this, emptyLayout) {
                    @Override
                    protected void onSuccess(List<ReportType> result) {
                        complaintAdapter.setNewData(result);
                    }
                });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        commit();
    }

    private void commit() {
        // Without a chosen type no request is sent.
        if (reportType == null) {
            CToast.showShort(this, "请选择举报类型");
            return;
        }
        addSubscription(
                MonitorApi.getInstance()
                        .report(reportType.getId(), from, dataId, reportType.getTitle(), userId),
                new BaseObserver<Void>(this, true, true) {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        CToast.showShort(ComplaintActivity.this, "已提交");
                        // Closes only on success; after a failure the screen stays open so the
                        // user can submit again.
                        finish();
                    }
                }
        );
    }

}

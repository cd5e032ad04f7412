/*
 * Shows the signed-in user's own exposure posts as a paged vertical list, and sends guests to the
 * login screen instead of opening. initViews builds the adapter and empty view, then initData
 * starts a first-page load. Load-more scrolling and taps on the error view both come back into the
 * same loadData path. pageNo and loading are shared between the first-page reset and later page
 * loads, and each response goes to UIUtil with pageSize so it can fill the list or the empty view.
 * Tapping a row opens its detail screen.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.ExposureListAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.ExposureListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MyExposureListActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;

    protected ExposureListAdapter adapter;
    protected EmptyLayout emptyView;
    /**
     * Next page to request. After a refresh succeeds it is 2, and each successful load-more moves
     * it on by one, giving pages 2, 3, 4. A failure leaves it unchanged.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * True while a request is in flight. Only initLoad checks it, so a reset is ignored until the
     * current response or failure arrives.
     */
    private boolean loading = false;


    /**
     * Guests are redirected to login and this activity is not started.
     */
    public static void show(Context ctx) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(ctx);
            return;
        }
        Intent itt = new Intent(ctx, MyExposureListActivity.class);

        ctx.startActivity(itt);
    }

    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBack(0).setTitle("我的爆料");
        initAdapter();

    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_list;
    }


    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The list's parent is passed only for layout params, with attach false, because the
        // adapter shows this view itself when there are no rows.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout,
                (ViewGroup) rv.getParent(), false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new ExposureListAdapter(null);
        rv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        // Load-more reuses loadData with isRefresh false, so it asks for the current pageNo.
        adapter.setOnLoadMoreListener(() -> loadData(false), rv);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExposureListRes.ListBean item = (ExposureListRes.ListBean) adapter.getItem(position);
                ExposureDetailActivity.show(MyExposureListActivity.this, item);
            }
        });
    }

    private void initLoad() {
        if (!loading) {
            pageNo = 1;
            // Load-more is switched off and old rows are cleared before the first-page request, so
            // a scroll cannot start a page load while the list is being reset.
            adapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            adapter.setNewData(null);
            loadData(true);
        }

    }

    private void loadData(final boolean isRefresh) {
        loading = true;
        BaseObserver observer = new BaseObserver<ExposureListRes>(this, false, false) {
            @Override
            protected void onSuccess(ExposureListRes items) {
                loading = false;
                if (isRefresh) {
                    // Setting pageNo to 1 before the increment means a refresh always leaves it at
                    // 2, whatever it held before.
                    pageNo = 1;
                }

                tvAction.setEnabled(true);

                pageNo++;
                UIUtil.onSuccess(isRefresh, adapter, items.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                loading = false;
                UIUtil.onFailure(isRefresh, adapter, emptyView);
            }
        };
        // A refresh always asks for page 1; otherwise the stored pageNo is sent with the fixed
        // page size of 15.
        addSubscription(MonitorApi.getInstance().getExposureList(isRefresh ? 1 : pageNo, pageSize), observer);

    }

}

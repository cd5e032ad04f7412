/*
 * Shows the signed-in user's questions as a vertical list, fetched in one call to
 * MonitorApi.getMineQuestion. initViews builds the adapter and empty view through initAdapter,
 * then initData starts the first request through initLoad, which needs both objects to exist
 * already. Refresh and load-more go through the same loadData method, and the adapter's callback
 * opens MineQaDetailActivity for a tapped entry. The login check in startActivity uses request
 * code 1003, the same code MineSettingActivity answers by finishing.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineQaAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineQaRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineQaActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MineQaAdapter mAdapter;

    private EmptyLayout emptyView;
    private int page = 1;
    private int pageSize = 15;

    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            // Without a login the user is sent to the login screen for a result under request code
            // 1003, and this screen is not opened.
            LoginActivity.showForResult(activity, 1003);
        } else {
            Intent intent = new Intent(activity, MineQaActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("问答").setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // The empty view is inflated without a parent because the adapter takes it over as its
        // empty view; its error click retries the whole first load.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        mAdapter = new MineQaAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Only entries whose ASKING.status is true open the detail screen, with the tapped item
        // and the topic content as its title; other taps do nothing.
        mAdapter.setCallback((qa,bean) -> {
            if (bean.ASKING.status){
                MineQaDetailActivity.startActivity(this,bean,qa.content);
            }
        });
    }

    private void initLoad() {
        // Load-more stays off while the first request runs, so scrolling cannot start a second
        // request at the same time.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // The request takes no page arguments, so a refresh and a load-more both fetch the same
        // full list.
        addSubscription(MonitorApi.getInstance().getMineQuestion(), new BaseObserver<MineQaRes>(this) {
            @Override
            protected void onSuccess(MineQaRes data){
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, mAdapter, data.itemDetailSo, emptyView, pageSize);
                // The whole list arrives in one response, so there is never a further page.
                mAdapter.loadMoreEnd(false);
            }

            @Override
            protected void onFailure(ApiException e, int statusCode) {
                super.onFailure(e, statusCode);
                UIUtil.onFailure(refresh, mAdapter, emptyView);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the list again as a non-refresh, passing false on to UIUtil.onSuccess or
        // UIUtil.onFailure.
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_qa;
    }
}

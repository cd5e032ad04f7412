/*
 * Shows a paged like list from getLikeList in a RecyclerView with pull-to-refresh and load-more.
 * Three entry points share loadData: initLoad for the first load and for retries, the swipe
 * listener for refresh, and onLoadMoreRequested for the next page. The loading flag stops a
 * refresh or an initial load from starting while a request is in flight. page holds the number of
 * the next page to fetch.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineLikeAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineLikesResponse;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * # 赞列表: paged list of the likes the user received.
 */
public class AwesomeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    private EmptyLayout emptyView;
    private MineLikeAdapter mAdapter;
    private int page = 1;
    private int pageSize = 15;
    private boolean loading = false;

    public static void startActivity(Context context) {
        // A signed-out user gets the login screen instead, and the list is not opened afterwards.
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(context);
            return;
        }
        context.startActivity(new Intent(context, AwesomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_letter;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("赞").setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // The view is inflated without a parent because the adapter hosts it as its empty view.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(view -> initLoad(), null);
        swipeLayout.setOnRefreshListener(() -> {
            // A pull during another request is ended at once by resetting the swipe indicator.
            if (!loading) {
                page = 1;
                // Load-more is turned off during a refresh so that a page request cannot race the
                // reload of page 1.
                mAdapter.setEnableLoadMore(false);
                loadData(true);
            } else {
                UIUtil.setSwipeRefreshLoadedState(swipeLayout);
            }
        });
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        mAdapter = new MineLikeAdapter(null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void loadData(final boolean refresh) {
        loading = true;
        // A refresh always asks for page 1, whatever page holds.
        addSubscription(MonitorApi.getInstance().getLikeList(refresh ? 1 : page, pageSize), new BaseObserver<MineLikesResponse>(this) {
            @Override
            protected void onSuccess(MineLikesResponse bean) {
                loading = false;
                // After a refresh, page becomes 2, and each load-more success adds one. With
                // pageSize 15, the third request asks for page 3, which is items 31 to 45.
                if (refresh)
                    page = 1;
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, bean.list, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // loading is cleared on failure too; otherwise no later refresh or initial load
                // could start.
                super.onFailure(e, code);
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }

    private void initLoad() {
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            // The empty view shows NETWORK_LOADING while the list is empty and the first page
            // loads.
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

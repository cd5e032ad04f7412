/*
 * Shows the user's private-letter conversations as a paged list with pull-to-refresh and
 * load-more. startActivity sends a logged-out user to the login screen instead. initLoad and the
 * refresh listener fetch page 1, onLoadMoreRequested fetches the next page, and all of them go
 * through loadData, sharing the page counter and the loading flag. UIUtil then puts the results
 * into the adapter, swipe layout and empty view. Tapping a row opens ChatActivity with that row's
 * id and refUserId.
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
import com.sybetra.ly.android.adapter.mine.MinePrivateLetterAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MinePrivateLetterResponse;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * # 私信列表
 */

public class PrivateLetterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    private EmptyLayout emptyView;
    private MinePrivateLetterAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and advances after each successful load.
     */
    private int page = 1;
    /**
     * Used both as the request size and as an argument to UIUtil.onSuccess together with the
     * returned list.
     */
    private int pageSize = 15;
    /**
     * True while a request is in flight. The refresh listener and initLoad check it before
     * starting a first-page load.
     */
    private boolean loading = false;

    public static void startActivity(Context context) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(context);
            return;
        }
        context.startActivity(new Intent(context, PrivateLetterActivity.class));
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
        setTitle("私信").setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // Inflated without a parent and set as the adapter's empty view; its error click restarts
        // the first load.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(view -> initLoad(), null);
        swipeLayout.setOnRefreshListener(() -> {
            // If a load is already running, the pull gesture is ended through UIUtil instead of
            // starting a second request.
            if (!loading) {
                page = 1;
                mAdapter.setEnableLoadMore(false);
                loadData(true);
            } else {
                UIUtil.setSwipeRefreshLoadedState(swipeLayout);
            }
        });
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        mAdapter = new MinePrivateLetterAdapter(null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MinePrivateLetterResponse.ListBean listBean = (MinePrivateLetterResponse.ListBean) adapter.getItem(position);
            ChatActivity.startActivity(PrivateLetterActivity.this, listBean.id, listBean.refUserId);
        });
    }

    private void loadData(final boolean refresh) {
        loading = true;
        // A refresh always asks for page 1, whatever page holds.
        addSubscription(MonitorApi.getInstance().getPrivateLetter(refresh ? 1 : page, pageSize), new BaseObserver<MinePrivateLetterResponse>(this) {
            @Override
            protected void onSuccess(MinePrivateLetterResponse bean) {
                loading = false;
                // Example: a refresh sets page to 1 and then to 2; a following load-more requests
                // page 2 and leaves page at 3.
                if (refresh)
                    page = 1;
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, bean.list, emptyView, pageSize);

            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // Base failure handling runs first, then the flag clears so a later refresh or
                // retry can start.
                super.onFailure(e, code);
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }

    private void initLoad() {
        // When no load is running, this disables swipe refresh and load-more, shows the loading
        // state and fetches page 1.
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current value of page rather than page 1.
        loadData(false);
    }
}

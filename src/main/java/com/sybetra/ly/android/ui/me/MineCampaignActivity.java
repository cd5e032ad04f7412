/*
 * Shows the signed-in user's campaigns as a paged list, 15 per page, with pull-to-refresh and
 * load-more. `initViews` builds the adapter and empty view, and `initData` then starts the first
 * load, so the views must exist before any request runs. Every request goes through `loadData`,
 * which sets the shared `loading` flag; the first-load and refresh paths check that flag so two
 * requests do not overlap. Results and failures go to `UIUtil` together with the refresh flag.
 * Tapping an item opens `MineCampaignOrderActivity` with that item's id.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineCampaignAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.mine.MineCampaign;
import com.sybetra.ly.android.response.MineCampaignRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineCampaignActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;

    private MineCampaignAdapter mAdapter;
    private EmptyLayout emptyView;
    /**
     * The next page number to request. After each successful load it is one more than the page
     * just fetched.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while a request is in flight. It is cleared on both success and failure, so a failed
     * request does not block later loads.
     */
    private boolean loading = false;

    /**
     * When no user is signed in, this opens the login screen with request code 1003 and does not
     * open the list.
     */
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity,
                    1003);
            return;
        }
        activity.startActivity(new Intent(activity,MineCampaignActivity.class));
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的活动").setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    /**
     * Starts over at page 1 and shows the loading state in the empty view. Swipe refresh and
     * load-more are turned off first, so neither gesture can start a second request during the
     * first load.
     */
    private void initLoad() {
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout,null);
        // Retrying from the empty view repeats the full first-page load, including the loading
        // state.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        }, null);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is still running starts no new request. UIUtil is asked
                // to end the refresh indicator instead.
                if (!loading) {
                    page = 1;
                    mAdapter.setEnableLoadMore(false);
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeLayout);
                }
            }
        });

        swipeLayout.setColorSchemeResources(R.color.theme_color);
        // The adapter starts with no items; the list is filled by `UIUtil.onSuccess`.
        mAdapter = new MineCampaignAdapter(this,null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id is passed to the order screen as the order id.
                MineCampaign data = (MineCampaign) adapter.getItem(position);
                MineCampaignOrderActivity.startActivity(MineCampaignActivity.this,data.id);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean refresh) {
        loading = true;
        // A refresh always asks for page 1, and load-more asks for the current `page`.
        int pageNo = refresh?1:page;
        addSubscription(MonitorApi.getInstance().getMineCampaign(pageNo,pageSize),new BaseObserver<MineCampaignRes>(this) {
            @Override
            protected void onSuccess(MineCampaignRes data) {
                loading = false;
                // For example, a refresh resets `page` to 1 and the increment makes it 2, so the
                // next load-more asks for page 2; a load-more of page 2 then leaves `page` at 3.
                if (refresh){
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh,swipeLayout,mAdapter, data.list,emptyView,pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // `page` is not changed on failure, so the next load-more asks for the same page
                // again.
                super.onFailure(e, code);
                loading = false;
                UIUtil.onFailure(refresh,swipeLayout,mAdapter,emptyView);
            }
        });
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_campaign;
    }
}

/*
 * Shows a paged list of the newest topics. Tapping a row opens that topic's detail screen, and
 * tapping a child view inside a row follows or unfollows the topic. The first page comes from
 * initLoad, pull-to-refresh uses the inline listener, and the adapter's load-more calls
 * onLoadMoreRequested. All of them share the page counter and the loading flag, which loadData
 * sets and both of its callbacks clear.
 */
package com.sybetra.ly.android.ui.wq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.TopicSimpleAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.TopicReq;
import com.sybetra.ly.android.response.TopicNewRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class TopicsNewActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TopicsNewActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    private TopicSimpleAdapter mAdapter;
    private EmptyLayout emptyView;
    /**
     * Holds the next page to fetch on load-more: 2 after a successful refresh, then 3 after the
     * next successful load-more.
     */
    private int page = 1;
    private int pageSize = 15;
    private boolean loading = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topics_list;
    }


    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("最新话题").setBack(0).setTitleBar(0);
        initAdapter();

    }

    @Override
    protected void initData() {
        initLoad();
    }


    private void initAdapter(){
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Retrying from the empty view's error state reuses initLoad, so a retry does nothing
        // while a request is running.
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When a load is already running, no second request is started; the swipe layout
                // is passed to UIUtil.setSwipeRefreshLoadedState instead.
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
        mAdapter = new TopicSimpleAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A click on any child view in a row goes to careOrCancel with that row's item and
        // position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                careOrCancel((TopicNewRes.TopicNew) adapter.getItem(position), position);

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicNewRes.TopicNew res = (TopicNewRes.TopicNew) adapter.getItem(position);
                TopicDetailActivity.startActivity(TopicsNewActivity.this, res.id);

            }
        });
    }

    /**
     * Local state changes only after the server accepts the change. On success isAttention is
     * flipped, the row is redrawn through notifyItemChanged with a payload, and a toast reports
     * whether the topic was followed or unfollowed. Only onSuccess touches the row, so a failed
     * request leaves the row as it was.
     */
    private void careOrCancel(TopicNewRes.TopicNew res, int position) {
        // 1 follows the topic, 0 unfollows it
        addSubscription(MonitorApi.getInstance().cancelOrCareTopic(res.isAttention ? 0 : 1, res.id), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                res.isAttention = !res.isAttention;
                mAdapter.notifyItemChanged(position, "sd");
                CToast.showShort(TopicsNewActivity.this, res.isAttention ? "关注成功" : "取消关注成功");
            }
        });


    }

    private void loadData(boolean refresh) {
        loading = true;
        TopicReq req = new TopicReq();
        // A refresh always asks for page 1. Load-more uses the counter, which onSuccess resets to
        // 1 on a refresh and then increments, so a failed request leaves the counter alone and the
        // same page is retried.
        req.pageNo = refresh ? 1 : page;
        req.pageSize = pageSize;
        req.type = 2;
        addSubscription(MonitorApi.getInstance().getTopicsNew(req), new BaseObserver<TopicNewRes>(this) {
            @Override
            protected void onSuccess(TopicNewRes res) {
                loading = false;
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, res.topicList, emptyView, pageSize);

            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // Base failure handling runs first; then the flag is cleared and UIUtil.onFailure
                // resets the views for either the refresh or the load-more case.
                super.onFailure(e, code);
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }
    /**
     * Starts a first-page load unless one is running, disabling swipe refresh and load-more and
     * showing the loading state before the request.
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

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

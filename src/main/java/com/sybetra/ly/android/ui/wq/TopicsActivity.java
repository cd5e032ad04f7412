/*
 * Shows a pull-to-refresh list of topics fetched from MonitorApi with type 1, fifteen per page. A
 * first load or refresh asks for page 1, replaces the list and puts the two header rows back at
 * the top. Scrolling to the end asks for the page held in page. The loading flag is set by
 * loadData and cleared by its callbacks, and both refresh and initLoad start nothing while it is
 * true.
 */
package com.sybetra.ly.android.ui.wq;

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
import com.sybetra.ly.android.adapter.wq.TopicAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.wq.Topics;
import com.sybetra.ly.android.request.TopicReq;
import com.sybetra.ly.android.response.TopicRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended topics: an entry row (type 1) and a section title (type 2) above the paged hot
 * topic list (type 3). A tapped topic opens its detail; the title bar's action opens the topic search.
 */
public class TopicsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TopicAdapter mAdapter;
    private EmptyLayout emptyView;
    /**
     * Next page to ask for on load-more: becomes 2 after a refresh succeeds and goes up by one
     * after each load-more success.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True from the start of loadData until its success or failure callback runs.
     */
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
        setTitle("推荐话题").setAction("搜索").setBack(0).setTitleBar(0);
        tvAction.setOnClickListener(v -> startActivity(new Intent(this, TopicSearchActivity.class)));
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Tapping the error state retries the first load.
        emptyView.setErrorClickListener(v -> initLoad(), null);
        swipeLayout.setOnRefreshListener(() -> {
            if (!loading) {
                page = 1;
                // Load-more is switched off while the refresh request runs.
                mAdapter.setEnableLoadMore(false);
                loadData(true);
            } else {
                // A pull made while a request is running ends at once instead of starting a second
                // request.
                UIUtil.setSwipeRefreshLoadedState(swipeLayout);
            }
        });
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        mAdapter = new TopicAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the new-topic button inside a row reacts to child clicks.
            if (view.getId() == R.id.new_topic_btn) {
                TopicsNewActivity.startActivity(TopicsActivity.this);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Topics item = (Topics) adapter.getItem(position);
            // Header rows do nothing when tapped.
            if (item.getItemType() == Topics.TYPE_THREE) {
                TopicDetailActivity.startActivity(TopicsActivity.this, item.id);
            }
        });
    }

    private void loadData(boolean refresh) {
        loading = true;
        TopicReq req = new TopicReq();
        // A refresh always asks for page 1, whatever page holds.
        req.pageNo = refresh ? 1 : page;
        req.pageSize = pageSize;
        req.type = 1;
        addSubscription(MonitorApi.getInstance().getTopics(req), new BaseObserver<TopicRes>(this) {
            @Override
            protected void onSuccess(TopicRes res) {
                loading = false;
                if (refresh) {
                    page = 1;
                }
                // After a refresh page ends at 2; after the second page arrives by load-more it
                // ends at 3.
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, res.topicList, emptyView, pageSize);
                if (refresh) {
                    List<Topics> heads = new ArrayList<>();
                    heads.add(new Topics(Topics.TYPE_ONE));
                    heads.add(new Topics(Topics.TYPE_TWO));
                    // The headers are inserted at position 0 after UIUtil.onSuccess has placed the
                    // rows, so they end up above the topics.
                    mAdapter.addData(0, heads);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                // Cleared after the base failure handling, so refresh and retry can start again.
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }

    private void initLoad() {
        if (!loading) {
            page = 1;
            // While the first page loads, UIUtil is given the swipe layout and the empty view
            // shows its loading state.
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page that the last success set.
        loadData(false);
    }
}

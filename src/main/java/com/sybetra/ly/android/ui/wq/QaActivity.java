/*
 * Shows a paged, pull-to-refresh list of questions and opens a question's detail screen when a
 * row's root view is tapped. initViews builds the adapter, the empty view and the listeners, and
 * initData then starts the first load. Every fetch goes through loadData, whether it comes from
 * the first load, swipe refresh, the empty view's retry or the adapter's load-more. The page
 * counter and the loading flag are the state these paths share: a refresh always asks for page 1,
 * and page then holds the next page to request.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.QaAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.mine.QaBean;
import com.sybetra.ly.android.response.WqQuestionListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * @desc : 问吧主界面
 */
public class QaActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    QaAdapter mAdapter;
    /**
     * Next page for load-more to request. After a successful refresh it is 2, and each successful
     * load-more adds one, so requests go 1, 2, 3 and so on.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while a request is in flight. initLoad and swipe refresh check it so they never start a
     * second refresh, but onLoadMoreRequested does not check it.
     */
    private boolean loading = false;
    /**
     * Hosted by the adapter as its empty view; initLoad puts it in the loading state, and its
     * error actions retry.
     */
    private EmptyLayout emptyView;

    /**
     * Launches with no extras, which fits an initExtra that reads nothing.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, QaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("问吧").setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    /**
     * Full first load, skipped while a request runs. It resets to page 1, turns off load-more so
     * no page request can overlap the refresh, shows the loading state in the empty view and then
     * fetches page 1.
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

    /**
     * A refresh always requests page 1 whatever page holds, and a load-more requests the current
     * page. isRefresh is passed on to UIUtil.onSuccess and UIUtil.onFailure, so they know which
     * kind of load the result belongs to.
     */
    private void loadData(boolean isRefresh) {
        loading = true;
        addSubscription(MonitorApi.getInstance().getQuestionList(isRefresh ? 1 : page, pageSize), new BaseObserver<WqQuestionListRes>(this) {
            @Override
            protected void onSuccess(WqQuestionListRes res) {
                // Cleared first, so that a later refresh or retry is accepted.
                loading = false;
                if (isRefresh) {
                    page = 1;
                }
                // Worked: a refresh succeeds, so page is set to 1 and then incremented to 2. The
                // next load-more asks for page 2 and leaves page at 3. A failure leaves page
                // untouched, so the same page is asked for again.
                page++;
                UIUtil.onSuccess(isRefresh, swipeLayout, mAdapter, res.result, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int cached) {
                // Base handling runs first; the flag is then cleared so a retry is not blocked.
                super.onFailure(e, cached);
                loading = false;
                UIUtil.onFailure(isRefresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }

    private void initAdapter() {
        // Inflated without a parent because the adapter, not a layout, hosts it.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Both error actions restart the full first load, so either one gives the same retry.
        emptyView.setErrorClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                initLoad();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                initLoad();
                                            }
                                        }
        );
        // A pull made while a request runs starts nothing new; the layout is only handed to
        // UIUtil.setSwipeRefreshLoadedState. Otherwise load-more is turned off so it can't run
        // alongside the refresh.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        // Starts with no data; rows arrive through UIUtil.onSuccess.
        mAdapter = new QaAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_question_diveder));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // Ties load-more to this RecyclerView, with this activity receiving onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's root view open a detail. The item at that position is cast
                // to QaBean, and its id is passed along.
                switch (view.getId()) {
                    case R.id.root:
                        QaDetailActivity.show(QaActivity.this, ((QaBean) adapter.getItem(position)).id);
                        break;
                }
            }
        });
    }

    /**
     * The adapter calls this for the next page. It does not check loading and relies on load-more
     * being turned off while a refresh runs.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

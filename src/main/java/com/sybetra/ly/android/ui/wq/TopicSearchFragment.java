/*
 * Shows topic search results for a query given through newInstance or textChanged. Pages are
 * requested through MonitorApi.getTopicsSearch, and each result goes to the UIUtil helpers that
 * fill the TopicSimpleAdapter and the EmptyLayout. initViews builds the adapter and empty view,
 * initExtra reads the query argument, and initData loads the first page. textChanged and initLoad
 * use mAdapter and emptyView, so they need initViews to have run. The page counter advances only
 * on a successful reply.
 */
package com.sybetra.ly.android.ui.wq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.TopicSimpleAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.TopicReq;
import com.sybetra.ly.android.response.TopicSearchRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class TopicSearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private String mSearchTx;

    private TopicSimpleAdapter mAdapter;
    private EmptyLayout emptyView;
    /**
     * Next page for load-more: set to 2 after each successful first page and incremented after
     * each successful later page.
     */
    private int page = 1;

    /**
     * Sent as the request size and also passed to UIUtil.onSuccess with every result.
     */
    private int pageSize = 15;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Stores the query in the arguments under ARG_PARAM1, where initExtra reads it back.
     */
    public static TopicSearchFragment newInstance(String param1) {
        TopicSearchFragment fragment = new TopicSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_search;
    }


    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        initAdapter();
    }


    @Override
    protected void initData() {
        initLoad();
    }


    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mSearchTx = getArguments().getString(ARG_PARAM1);
        }
    }

    public void textChanged(String searchText) {
        // Empty text sends no request; it passes a null list to UIUtil.onSuccess as a refresh, and
        // mSearchTx keeps the previous query.
        if (TextUtils.isEmpty(searchText)) {
            UIUtil.onSuccess(true, mAdapter, null, emptyView, pageSize);
            return;
        }
        // Disables load-more and shows the loading state before requesting the first page for the
        // new text.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        mSearchTx = searchText;
        loadData(true);
    }

    private void loadData(boolean refresh) {

        TopicReq req = new TopicReq();
        // A refresh always asks for page 1, while load-more asks for the stored page.
        req.pageNo = refresh ? 1 : page;

        req.pageSize = pageSize;
        req.type = 3;
        req.title = mSearchTx;
        addSubscription(MonitorApi.getInstance().getTopicsSearch(req), new BaseObserver<TopicSearchRes>(getActivity()) {
            @Override
            protected void onSuccess(TopicSearchRes topicSearchRes) {

                // Example: a successful refresh sets page to 1 and then 2; a successful load-more
                // of page 2 then makes it 3.
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, mAdapter, topicSearchRes.topicList, emptyView, pageSize);

            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // On failure page is left as it was, so the next load-more asks for the same page
                // again.
                super.onFailure(e, code);
                UIUtil.onFailure(refresh, mAdapter, emptyView);
            }
        });


    }

    private void initAdapter() {
        // The empty view is inflated without a parent and attached through setEmptyView; its error
        // click reruns initLoad.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        mAdapter = new TopicSimpleAdapter(getContext(), null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more events from the recycler view arrive at onLoadMoreRequested, which loads the
        // stored page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to TopicNew, and its id opens the topic detail screen.
                TopicSearchRes.TopicNew list=(TopicSearchRes.TopicNew)adapter.getItem(position);
                TopicDetailActivity.startActivity(getActivity(),list.id);
            }
        });
    }

    private void initLoad() {
        mAdapter.setEnableLoadMore(false);
        // Resets the load-more and empty-view state, then requests the first page for the current
        // query, if there is one.
        emptyView.setErrorType(EmptyLayout.WHITE_LAYOUT);
        if (!TextUtils.isEmpty(mSearchTx)) {
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);

    }


}

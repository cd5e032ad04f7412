/*
 * Shows the user's collected posts of collection type "WE_CIRCLE" as a paged list with
 * pull-to-refresh, load-more at the bottom and an empty/error view. A tapped post opens
 * TopicCommentDetailActivity with its id. initViews wires the adapter, and initData loads the
 * first page through initLoad. Pull-down, scroll-to-end and an error-view tap all reach loadData,
 * whose callbacks update pageNo and the loading flag and pass the rows from getPostList() to
 * UIUtil.
 */
package com.sybetra.ly.android.ui.me.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.collect.WQCollectAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.CollectListRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.wq.TopicCommentDetailActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class WQCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static WQCollectFragment getInstance() {
        return new WQCollectFragment();
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private WQCollectAdapter adapter;
    private EmptyLayout emptyView;

    /**
     * pageNo holds the next page to fetch. For example, after a successful refresh it is 2, a
     * load-more then requests page 2 and raises it to 3, and a failed load-more keeps 3 so the
     * retry asks for page 3 again.
     */
    private int pageNo = 1, pageSize = 15;

    /**
     * True from the start of a request until either callback; only onRefresh and initLoad consult
     * it before starting a first-page load.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {

    }

    private void initAdapter() {
        // rv's parent only supplies layout params here; attachToRoot false keeps the view out of
        // the hierarchy until the adapter shows it as its empty view.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new WQCollectAdapter(getActivity());
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loadData(false), rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row came from getPostList() and is a
                // CollectListRes.PostListBean; its id selects the detail screen.
                CollectListRes.PostListBean res = (CollectListRes.PostListBean) adapter.getItem(position);
                TopicCommentDetailActivity.startActivity(getActivity(),res.getId());
            }
        });
        emptyView.setErrorClickListener(v -> initLoad(),null);
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            // Disabling load-more first keeps the bottom listener from fetching a later page
            // during the page-1 reload.
            adapter.setEnableLoadMore(false);
            loadData(true);
        } else
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
    }

    private void initLoad() {
        if (!loading) {
            pageNo = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            adapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            // The adapter is emptied and load-more disabled before the first page, so the empty
            // view shows the state set by setErrorType(EmptyLayout.NETWORK_LOADING) while loading.
            adapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(boolean isRefresh) {
        loading = true;
        BaseObserver observer = new BaseObserver<CollectListRes>(getActivity(), false, true) {
            @Override
            protected void onSuccess(CollectListRes res) {
                loading = false;
                // Resetting to 1 before the increment leaves pageNo at 2 after every successful
                // refresh, whatever page was loaded last.
                if (isRefresh) pageNo = 1;
                pageNo++;
                UIUtil.onSuccess(isRefresh, swipeLayout, adapter, res.getPostList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                loading = false;
                UIUtil.onFailure(isRefresh, swipeLayout, adapter, emptyView);
            }
        };
        // A refresh asks for page 1 and a load-more for the stored pageNo, both with pageSize 15
        // and type "WE_CIRCLE".
        addSubscription(MonitorApi.getInstance().getCollectList(isRefresh ? 1 : pageNo, pageSize, "WE_CIRCLE"), observer);
    }

}

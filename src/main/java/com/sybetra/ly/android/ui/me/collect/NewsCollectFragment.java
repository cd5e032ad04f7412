/*
 * Shows the user's collected news as a paged list with pull-to-refresh, load-more at the bottom
 * and an empty/error view. initViews wires the adapter and listeners, and initData starts the
 * first page through initLoad. Pull-down, scroll-to-end and a tap on the error view all end in
 * loadData, which requests collection type "NEWS". Its callbacks update pageNo and the loading
 * flag and pass the rows to UIUtil, so paging state lives only in those two fields.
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
import com.sybetra.ly.android.adapter.collect.NewsCollectAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.CollectListRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

public class NewsCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static NewsCollectFragment getInstance() {
        return new NewsCollectFragment();
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private NewsCollectAdapter adapter;
    private EmptyLayout emptyView;

    /**
     * pageNo is the next page to request. Starting at 1, a refresh asks for page 1 and on success
     * sets pageNo to 2; the next load-more asks for page 2 and moves it to 3. A failed request
     * leaves pageNo as it was, so the same page is requested again.
     */
    private int pageNo = 1, pageSize = 15;

    /**
     * Set when a request starts and cleared in both callbacks; onRefresh and initLoad check it so
     * they do not start a first-page request while one is running.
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
        // Passing rv's parent with attachToRoot false gives the inflated view matching layout
        // params without adding it to the hierarchy; the view is handed to the adapter as its
        // empty view instead.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new NewsCollectAdapter(getActivity());
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loadData(false), rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row came from getInfoList() through UIUtil.onSuccess and
                // is a NewsRes.
                NewsRes res = (NewsRes) adapter.getItem(position);
                NewsHelper.showNews(getActivity(),res);
            }
        });
        emptyView.setErrorClickListener(v -> initLoad(),null);
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            // Load-more is switched off before the refresh, so the bottom listener cannot request
            // a later page while page 1 is reloading.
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
                // A refresh restarts the count at 1 before the increment, so after any successful
                // refresh pageNo is 2.
                if (isRefresh) pageNo = 1;
                pageNo++;
                UIUtil.onSuccess(isRefresh, swipeLayout, adapter, res.getInfoList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                loading = false;
                UIUtil.onFailure(isRefresh, swipeLayout, adapter, emptyView);
            }
        };
        // A refresh always requests page 1 whatever pageNo holds; a load-more uses the stored
        // pageNo.
        addSubscription(MonitorApi.getInstance().getCollectList(isRefresh ? 1 : pageNo, pageSize, "NEWS"), observer);
    }

}

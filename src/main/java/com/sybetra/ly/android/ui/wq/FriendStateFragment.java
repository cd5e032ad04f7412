/*
 * Shows a paged feed from getMicroDynamic with the type fixed at 1 and no tap handling beyond
 * paging. initData loads page 1, the empty view's error tap reloads it, and the adapter calls this
 * fragment's onLoadMoreRequested for later pages; page carries the next page number between calls.
 */
package com.sybetra.ly.android.ui.wq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.PersonStateAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.WqDynamicReq;
import com.sybetra.ly.android.response.WqDynamicRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;

/**
 * 描述：微圈（好友）fragment
 */
public class FriendStateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    PersonStateAdapter mAdapter;
    /**
     * Next page for load-more; a refresh requests 1 and leaves this at 2.
     */
    private int page = 1;
    private int pageSize = 15;
    private EmptyLayout emptyView;

    public static FriendStateFragment newInstance() {
        return new FriendStateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_state;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(view -> initLoad(), null);
        mAdapter = new PersonStateAdapter(getContext(), null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        //加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void initLoad() {
        // Load-more is off and the loading state shows while the first page is fetched.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    public void loadData(final boolean refresh) {
        WqDynamicReq req = new WqDynamicReq(refresh ? 1 : page, pageSize, 1);
        addSubscription(MonitorApi.getInstance().getMicroDynamic(req), new BaseObserver<List<WqDynamicRes>>(getActivity()) {
            @Override
            protected void onSuccess(List<WqDynamicRes> bean) {
                // A refresh sets page to 1 and then 2; a load-more success moves it from n to n+1;
                // a failure leaves it, so the same page is asked for again.
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, mAdapter, bean, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                UIUtil.onFailure(refresh, mAdapter, emptyView);
            }
        });
    }

    /**
     * Called by the adapter when the list is scrolled to its end, because the fragment registered
     * itself as the load-more listener; it fetches the stored page without resetting it.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

/*
 * Lists the user's appointments for one status, fetched page by page from
 * MonitorApi.getReservation. newInstance stores a type number in the arguments, initExtra reads it
 * back, and loadData turns it into the status string sent with every request. The first load, the
 * error-view retry, pull-to-refresh and load-more all end in loadData. The first three check the
 * loading flag first, so none of them starts while a request is in flight. The page field holds
 * the next page to ask for: it is reset on each refresh and advanced after each success. Tapping
 * an entry opens its detail page in WebActivity.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineRegisteredAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineReservationRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineRegisteredFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;

    MineRegisteredAdapter mAdapter;

    private int mRegisteredType;
    private EmptyLayout emptyView;
    private int page = 1;
    private int pageSize = 15;

    /**
     * Keeping the type in the arguments bundle lets it survive the fragment being recreated,
     * because the arguments are restored with it.
     */
    public static MineRegisteredFragment newInstance(int type) {
        MineRegisteredFragment fragment = new MineRegisteredFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REGISTERED_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Blocks overlapping refreshes while a request runs.
     */
    private boolean loading = false;

    @Override
    protected void initViews(View mRootView, Bundle mSavedInstanceState) {
        initAdapter();

    }

    @Override
    protected void initData() {
        initLoad();

    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            // With no arguments mRegisteredType stays 0, which matches no branch in loadData, so
            // the status stays empty, the same as type 1.
            mRegisteredType = getArguments().getInt(REGISTERED_TYPE);

        }
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is running is refused, and the swipe layout is handed to
                // UIUtil.setSwipeRefreshLoadedState instead of loading again.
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

        // The adapter starts with no data; loadData supplies the entries.
        mAdapter = new MineRegisteredAdapter( null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineReservationRes.ReservationlistBean reservationlistBean = (MineReservationRes.ReservationlistBean) adapter.getItem(position);
                // Only {id} is filled in from the tapped reservation; {timestamp} stays in the
                // string as written.
                String url = "https://page.app.example/registration/#/OrderDetail/{id}?timestamp={timestamp}"
                        .replace("{id}", reservationlistBean.id);
                WebActivity.show(getActivity(), url, false);
            }
        });
    }

    private void initLoad() {
        // While a request runs, this call does nothing, so an error-view retry at that moment is
        // dropped.
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    private void loadData(final boolean refresh) {
        // Set before the request and cleared in both onSuccess and onFailure, so the flag falls
        // again whichever way the request ends.
        loading = true;
        String status = "";
        /**
         * 预约状态:
         * 全部 (空字符串，不限状态)
         * 已预约 CONFIRMED
         * 已就诊 HAVE_SEE
         * 已爽约 NOT_SEE
         * 已取消 CANCELED
         */
        if (mRegisteredType == 1) {
            // Type 1 sends an empty status, which the comment above describes as no filter; for
            // example, type 3 sends HAVE_SEE.
            status = "";
        } else if (mRegisteredType == 2) {
            status = "CONFIRMED";
        } else if (mRegisteredType == 3) {
            status = "HAVE_SEE";
        } else if (mRegisteredType == 4) {
            status = "NOT_SEE";
        } else if (mRegisteredType == 5) {
            status = "CANCELED";
        }

        // A refresh always asks for page 1; load-more asks for the stored page. After the first
        // success page is 2, then 3 after the next.
        addSubscription(MonitorApi.getInstance().getReservation(refresh ? 1 : page, pageSize, status), new BaseObserver<MineReservationRes>(getActivity()) {
            @Override
            protected void onSuccess(MineReservationRes data) {
                loading = false;
                if (refresh) {
                    // Resetting to 1 before the increment below leaves page at 2 after every
                    // refresh.
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, data.reservationlist, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int statusCode) {
                super.onFailure(e, statusCode);
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_registered;
    }



    /**
     * Arguments key shared by newInstance and initExtra.
     */
    private static final String REGISTERED_TYPE = "care_type";

}

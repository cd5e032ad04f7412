/*
 * Shows a single, unpaged list of expert certifications in a vertical RecyclerView. initViews
 * builds the adapter and a shared empty layout, and initData then starts the first load. Clicking
 * the empty layout's error state reruns that same load. Each load puts the empty layout into its
 * loading state, fetches the expert list through MonitorApi, and hands the result or the failure
 * to UIUtil, always as a refresh.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineCertificationAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.mine.ExpertCertification;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;

public class ExpertCertificationFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initAdapter; initLoad and the request callbacks all use it, so no load may start
     * before initViews has run.
     */
    MineCertificationAdapter mAdapter;

    /**
     * Inflated without a parent and attached as the adapter's empty view; it shows the loading
     * state, and its error click retries through initLoad.
     */
    private EmptyLayout emptyView;

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_certification;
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
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        // Starts with no data; rows only arrive through UIUtil.onSuccess once the request returns.
        mAdapter = new MineCertificationAdapter(null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initLoad() {
        // No load-more listener is ever attached on this screen, so only one page is ever
        // requested.
        mAdapter.setEnableLoadMore(false);
        // 3: loading state
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData();
    }

    private void loadData() {
        addSubscription(MonitorApi.getInstance().getExpertList(), new BaseObserver<List<ExpertCertification>>(getActivity()) {
            @Override
            protected void onSuccess(List<ExpertCertification> data) {
                // Always passes refresh as true and 10 as the page size, because this fragment
                // keeps no page counter.
                UIUtil.onSuccess(true, mAdapter, data, emptyView, 10);
            }

            @Override
            protected void onFailure(ApiException error, int code) {
                // The base observer's own failure handling runs first, and then UIUtil is told
                // that the refresh failed.
                super.onFailure(error, code);
                UIUtil.onFailure(true, mAdapter, emptyView);
            }
        });
    }

    /**
     * Takes no arguments, so initExtra has nothing to read.
     */
    public static ExpertCertificationFragment newInstance() {
        return new ExpertCertificationFragment();
    }
}

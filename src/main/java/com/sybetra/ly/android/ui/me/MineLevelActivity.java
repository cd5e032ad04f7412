/*
 * Shows a header filled from the whole MineLevelRes response above a paged list from its
 * sysIntegralDetailsDTO, both loaded through MonitorApi.getUserAwardList. Every successful
 * response, from a refresh or a load-more, updates the header and then replaces or appends list
 * data through UIUtil.onSuccess. A refresh requests page 1; load-more requests the tracked page.
 * The header's level_detail view opens MineLevelRuleActivity, and the screen opens only for a
 * logged-in user.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineLevelAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineLevelRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineLevelActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MineLevelHeaderView mHeaderView;
    MineLevelAdapter mAdapter;

    private int page = 1;
    private int pageSize = 15;
    private EmptyLayout emptyView;

    /**
     * When no user is logged in, the login screen is opened with request code 1003 and this screen
     * is not started.
     */
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }
        activity.startActivity(new Intent(activity, MineLevelActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_level;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("等级").setBack(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        }, null);

        mAdapter = new MineLevelAdapter(null);
        mAdapter.setEmptyView(emptyView);
        // The header is built in code and added before the adapter is attached.
        // setHeaderAndEmpty(true) keeps it visible alongside the empty view when there are no
        // rows.
        mHeaderView = new MineLevelHeaderView(this);
        mHeaderView.findViewById(R.id.level_detail).setOnClickListener(view -> {
            // 跳转等级详情
            MineLevelRuleActivity.startActivity(this);
        });
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void initLoad() {
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Existing rows are cleared and load-more is turned off before page 1 is requested.
        mAdapter.setNewData(null);
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        addSubscription(MonitorApi.getInstance().getUserAwardList(isRefresh ? 1 : page, pageSize), new BaseObserver<MineLevelRes>(this) {
            @Override
            protected void onSuccess(MineLevelRes data) {
                //更新头部
                updateHeaderView(data);
                if (isRefresh)
                    page = 1;
                // Example: after a successful refresh page is 2, so load-more asks for page 2.
                // Only success advances it; a failed request leaves it unchanged.
                page++;

                UIUtil.onSuccess(isRefresh, mAdapter, data.sysIntegralDetailsDTO, emptyView, pageSize);

            }

            @Override
            protected void onFailure(ApiException e, int type) {
                super.onFailure(e, type);
                UIUtil.onFailure(isRefresh, mAdapter, emptyView);
            }
        });
    }

    private void updateHeaderView(MineLevelRes data) {
        mHeaderView.upInfo(data);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

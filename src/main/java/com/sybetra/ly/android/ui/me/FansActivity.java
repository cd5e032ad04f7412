/*
 * Shows the signed-in user's fans as a paged list and lets each row follow or unfollow that user;
 * startActivity sends signed-out users to login instead. One page counter is shared by the first
 * load, the error retry and the adapter's load-more callback. A successful refresh always requests
 * page 1 and leaves the counter at 2, and each successful load-more moves it on by one. Follow
 * taps call the service and flip the row's flag only after the call succeeds.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.CareAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineFansRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;

public class FansActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    public static void startActivity(Context context) {
        // The login check runs before any Intent is built, so this screen never opens without a
        // session.
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(context);
            return;
        }
        Intent intent = new Intent(context, FansActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CareAdapter mAdapter;
    private EmptyLayout emptyView;

    /**
     * Number of the next page a load-more will request; only a successful load changes it.
     */
    private int page = 1;
    /**
     * Sent as the request size and also handed to UIUtil.onSuccess.
     */
    private int pageSize = 15;

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("粉丝").setBack(0);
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
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        mAdapter = new CareAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Makes the adapter call onLoadMoreRequested when the list reaches its end; initLoad
        // switches this off before a fresh load starts.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both ids are checked on every click, so a child view that matches neither does
                // nothing.
                MineFansRes item = (MineFansRes) adapter.getItem(position);
                if (view.getId() == R.id.image) {
                    PersonDetailActivity.startActivity(FansActivity.this, item.id);
                }
                if (view.getId() == R.id.care_tx) {
                    careOrCancel(item, position);
                }
            }
        });
    }

    private void careOrCancel(MineFansRes res, int position) {
        // Sends 1 when the row is not followed yet and 0 when it is, so the same tap toggles: a
        // row whose attention is false asks to follow.
        addSubscription(MonitorApi.getInstance().cancelOrCare(!res.attention ? 1 : 0, res.id), new BaseObserver<Void>(FansActivity.this, true) {
            @Override
            protected void onSuccess(Void data) {
                // The local flag flips only after the service succeeds, and then just this row is
                // redrawn.
                res.attention = !res.attention;
                mAdapter.notifyItemChanged(position, "sd");
            }
        });
    }

    private void initLoad() {
        mAdapter.setEnableLoadMore(false);
        // 3: loading state
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // A refresh always asks for page 1, whatever page holds.
        addSubscription(MonitorApi.getInstance().getMineFans(refresh ? 1 : page, pageSize), new BaseObserver<List<MineFansRes>>(FansActivity.this) {
            @Override
            protected void onSuccess(List<MineFansRes> data) {
                // Example: page is 4 after three load-mores; a successful refresh sets it to 1 and
                // then to 2, so the next load-more asks for page 2. A failure leaves page as it
                // was, so the next try repeats the same page.
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, mAdapter, data, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException error, int code) {
                super.onFailure(error, code);
                UIUtil.onFailure(refresh, mAdapter, emptyView);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses the stored page rather than resetting it.
        loadData(false);
    }
}

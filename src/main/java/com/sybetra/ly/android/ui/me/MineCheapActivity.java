/*
 * Shows the logged-in user's paged coupon list with pull-to-refresh and load-more, and opens each
 * coupon's detail link in a web screen with the user's token appended. A loading flag makes
 * pull-to-refresh and the first-page load start nothing new while a request is running. The page
 * counter advances only on success. On a refresh response with isHave set, a toolbar action is
 * added that opens the business index page.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.MineCheapAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.CheapRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineCheapActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;

    MineCheapAdapter mAdapter;
    EmptyLayout emptyView;

    /**
     * Next page for load-more. A successful refresh leaves it at 2, and each later success adds
     * one.
     */
    int page = 1;
    int pageSize = 15;
    /**
     * Set when any request starts and cleared on both success and failure; onRefresh and initLoad
     * check it before sending anything.
     */
    boolean loading = false;

    /**
     * If the user is not logged in, login is opened for a result with request code 1003 and this
     * screen is not started.
     */
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }

        Intent intent = new Intent(activity, MineCheapActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_campaign;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的便宜").setBack(0);

        initAdapter();
    }

    @Override
    protected void initData() {

        initLoad();
    }

    private void initAdapter() {

        // Inflated without a parent and handed to the adapter as its empty view. Its error-click
        // retry goes through initLoad, which is ignored while a request is running.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);

        emptyView.setErrorClickListener(view -> initLoad(), null);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull that arrives while a request is running is not queued:
                // setSwipeRefreshLoadedState is called and no new request is sent.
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

        mAdapter = new MineCheapAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The current token is added as a token parameter joined with '&', whereas the
                // index URL in loadData is joined with '?'.
                CheapRes.CouponDTOListBean item = (CheapRes.CouponDTOListBean) adapter.getItem(position);
                String token=AppContext.getInstance().getToken();
                WebActivity.show(MineCheapActivity.this, item.businessDetailLink+"&token="+token, false);
            }
        });
    }

    /**
     * 我的便宜
     *
     * @param refresh
     */
    private void loadData(boolean refresh) {
        // Set before subscribing, so a pull or retry that arrives before the response sends no
        // second request.
        loading = true;
        addSubscription(MonitorApi.getInstance().getCheap(refresh ? 1 : page, pageSize), new BaseObserver<CheapRes>(this) {
            @Override
            protected void onSuccess(CheapRes res) {
                MLog.i("捡便宜列表：" + GsonUtil.toJson(res));
                loading = false;

                // The action button is set up only on refresh responses; load-more pages never
                // change it. Its text colour is fixed to black, and its click opens
                // businessIndexUrl with the token as a query parameter.
                if (refresh) {
                    page = 1;

                    if (res.isHave) {
                        setAction("捡便宜");
                        tvAction.setTextColor(Color.parseColor("#" + "000000"));
                        tvAction.setOnClickListener(view -> WebActivity.show(MineCheapActivity.this, res.businessIndexUrl + "?token=" + AppContext.getInstance().getToken(), false));
                    }
                }

                // A refresh success sets page to 1 then 2; the next load-more requests page 2 and
                // moves it to 3. A failure skips this, so the next load-more repeats the same
                // page.
                page++;
                UIUtil.onSuccess(refresh, swipeLayout, mAdapter, res.couponDTOList, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                // The flag is cleared here as well as on success, so a failed request does not
                // leave every later pull and retry ignored.
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
            }
        });
    }

    /**
     * 刷新
     */
    private void initLoad() {
        // Skipped entirely while a request is running. Otherwise it resets the page, calls
        // setSwipeRefreshUnEnabled, disables load-more and shows the loading state before
        // requesting page 1.
        if (!loading) {
            page = 1;

            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);

            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

/*
 * Shows a paged list of people for one post id, fetched with MonitorApi.getLikes, with
 * pull-to-refresh, load-more and a follow toggle on each row. initLoad and the refresh listener
 * both start at page 1 through loadData(true), while the adapter's load-more callback calls
 * loadData(false) for the next page. These paths share the loading flag, the page counter and the
 * adapter: loading is set when a request starts and cleared in both result handlers, and the first
 * two paths skip starting a request while it is set. Row taps either open PersonDetailActivity or
 * call careOrCancel.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.CaredPersonAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.wq.CaredPerson;
import com.sybetra.ly.android.response.WqLikesRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * 关心他的人
 */
public class CarePersonListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The title goes under "extra_params" and the post id under EXTRA_POST_ID, and initExtra reads
     * both keys back.
     */
    public static void startActivity(Activity activity, String title, String postId) {
        Intent intent = new Intent(activity, CarePersonListActivity.class);
        intent.putExtra("extra_params", title);
        intent.putExtra(EXTRA_POST_ID, postId);
        activity.startActivity(intent);
    }

    protected static final String EXTRA_POST_ID="extra_postId";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    private EmptyLayout emptyView;

    CaredPersonAdapter mAdapter;
    /**
     * The next page to request for load-more; after each successful load it is one past the last
     * page fetched.
     */
    private int page = 1;
    private int pageSize = 15;
    private boolean loading = false;

    private String mTitle;
    private String mPostId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_care_person_list;
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        // mTitle is set only in initExtra, so the title shows only if that runs before this.
        setTitle(mTitle).setBack(0).setTitleBar(0);
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        mTitle = getIntent().getStringExtra("extra_params");
        mPostId = getIntent().getStringExtra(EXTRA_POST_ID);
    }

    private void initAdapter() {
        // The empty view shows the loading and error states, and tapping it after an error
        // restarts from page 1 through initLoad.
        emptyView = (EmptyLayout) LayoutInflater.from(CarePersonListActivity.this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a running request only ends the spinner, instead of starting a
                // second request with the page reset.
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

        mAdapter = new CaredPersonAdapter(null);
        mAdapter.setEmptyView(emptyView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(CarePersonListActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final CaredPerson item = (CaredPerson) adapter.getItem(position);
                if (view.getId() == R.id.topic_image) {
                    PersonDetailActivity.startActivity(CarePersonListActivity.this, item.id);
                }
                // 关注取关
                if (view.getId() == R.id.care_tx) {
                    careOrCancel(item, position);
                }
            }
        });

    }

    private void careOrCancel(final CaredPerson item, final int position) {
        // The request asks for the opposite of the current state: a followed person (attention
        // true) gets 0 to unfollow, and anyone else gets 1 to follow.
        int operate = 0; // 0取关，1关注
        if (!item.attention) {
            operate = 1;
        }
        addSubscription(MonitorApi.getInstance().
                        cancelOrCare(operate, item.id),
                new BaseObserver<Void>(CarePersonListActivity.this, true) {
                    @Override
                    protected void onSuccess(Void result) {
                        // The local flag is flipped only after the server succeeds, and only the
                        // row at the clicked position is redrawn, with a payload that allows a
                        // partial update.
                        item.attention = !item.attention;
                        mAdapter.notifyItemChanged(position, "sd");
                    }
                });
    }

    private void initLoad() {
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    private void loadData(final boolean refresh) {
        loading = true;
        // A refresh always asks for page 1 whatever the counter holds.
        addSubscription(MonitorApi.getInstance().getLikes(refresh ? 1 : page, pageSize, mPostId),
                new BaseObserver<WqLikesRes>(CarePersonListActivity.this) {
                    @Override
                    protected void onSuccess(WqLikesRes params) {
                        loading = false;
                        // Example: a refresh succeeds and page becomes 1, then 2; a load-more then
                        // requests page 2 and leaves page at 3. A failure leaves page unchanged,
                        // so the next load-more retries the same page.
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, swipeLayout, mAdapter, params.postLikesList, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int error) {
                        super.onFailure(e, error);
                        loading = false;
                        UIUtil.onFailure(refresh, swipeLayout, mAdapter, emptyView);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

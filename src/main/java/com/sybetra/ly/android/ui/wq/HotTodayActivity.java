/*
 * Shows today's hot posts in a two-column staggered grid, with pull-to-refresh, paged load-more
 * and like toggling. initData calls initLoad, which resets paging and calls loadData. loadData
 * fetches one page through MonitorApi and hands the result to UIUtil, which updates the swipe
 * layout, adapter and empty view. Refresh, first load and load-more all share the loading flag and
 * the page counter. Tapping a card's like area plays an animation and flips isLike. likeOrNot then
 * sends the new state, adjusting likeCount on success or flipping isLike back on failure.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.TopicGridAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.wq.TopicGrid;
import com.sybetra.ly.android.request.LikeReq;
import com.sybetra.ly.android.response.TodayHotListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class HotTodayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The page requested by the next load-more. After each successful load it is one past the page
     * just shown: a refresh loads page 1 and leaves page at 2.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True from the start of loadData until its success or failure callback. onRefresh and
     * initLoad check it, so a first-page request is not started while another load runs.
     */
    private boolean loading = false;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    private TopicGridAdapter mAdapter;
    private EmptyLayout emptyLayout;

    /**
     * Opens this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HotTodayActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_today;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title bar is set up through the base class's chained setters, and its action text
        // opens the post editor.
        setTitle("今日热门")
                .setAction("发帖")
                .setBack(0);
        tvAction.setOnClickListener(v -> {
            PubEditActivity.startActivity(HotTodayActivity.this);
        });
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // Inflated with no parent because the adapter attaches it as its empty view.
        emptyLayout = (EmptyLayout) LayoutInflater.from(this)
                .inflate(R.layout.empty_layout, null);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        // Two vertical columns, so cards of different heights interleave.
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new TopicGridAdapter(this);
        mAdapter.setEmptyView(emptyLayout);
        mRecycleView.setAdapter(mAdapter);
        // Load-more always calls loadData(false), which requests the current value of page.
        mAdapter.setOnLoadMoreListener(() -> loadData(false), mRecycleView);
        // Both error actions of the empty view retry the full first-page load.
        emptyLayout.setErrorClickListener(v -> initLoad(), v -> initLoad());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by adapter position, and the same position is later used
                // to rebind only that item.
                TopicGrid dynamicRes = (TopicGrid) adapter.getItem(position);
                if (view.getId() == R.id.dot_layout) {
                    Animation animation = AnimationUtils.loadAnimation(HotTodayActivity.this, R.anim.like_click);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // isLike is flipped only after the animation ends and before the
                            // request, so likeOrNot sends the new state.
                            dynamicRes.isLike = !dynamicRes.isLike;
                            likeOrNot(dynamicRes, position);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    view.findViewById(R.id.like_image).startAnimation(animation);
                }
                // Each check compares against a different child id, so one tap runs at most one of
                // these actions.
                if (view.getId() == R.id.root) {
                    TopicCommentDetailActivity.startActivity(HotTodayActivity.this,dynamicRes.id);
                }
                if(view.getId() == R.id.small_icon) {
                    PersonDetailActivity.startActivity(HotTodayActivity.this,dynamicRes.userId);
                }
            }
        });
    }

    /**
     * The item's current isLike is sent as isEnable, so the request carries the wanted state
     * rather than a toggle. On success, likeCount moves one step in the matching direction: with
     * isLike true, 5 becomes 6. On failure, isLike is flipped back and likeCount is left
     * unchanged.
     */
    private void likeOrNot(TopicGrid dynamicRes, int position) {
        LikeReq likeReq = new LikeReq();
        likeReq.dataId = dynamicRes.id;
        likeReq.userId = dynamicRes.userId;
        likeReq.dataType = "WE_CIRCLE";
        likeReq.isEnable = dynamicRes.isLike;
        addSubscription(MonitorApi.getInstance().pushLikeOrNot(likeReq), new BaseObserver<Void>(this) {
            @Override
            protected void onSuccess(Void aVoid) {
                if (dynamicRes.isLike) {
                    dynamicRes.likeCount++;
                } else {
                    dynamicRes.likeCount--;
                }
                // The "like" payload lets the adapter rebind this item partially instead of fully.
                mAdapter.notifyItemChanged(position, "like");//ChangePayload
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                dynamicRes.isLike = !dynamicRes.isLike;
            }
        });
    }

    @Override
    public void onRefresh() {
        // While a load is running, the pull is ignored and UIUtil resets the spinner state.
        if (!loading) {
            page = 1;
            // Load-more is turned off during a refresh so a later-page request cannot interleave
            // with the new first page.
            mAdapter.setEnableLoadMore(false);
            loadData(true);
        } else {
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }

    /**
     * First-load and retry path. It disables swipe refresh, shows the loading state in the empty
     * view and requests page 1. It does nothing while a load is running.
     */
    private void initLoad() {

        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            mAdapter.setEnableLoadMore(false);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    private void loadData(boolean isRefresh) {
        loading = true;
        // A refresh always asks for page 1, whatever the page counter holds.
        addSubscription(MonitorApi.getInstance().getTodayHotList(isRefresh ? 1 : page, pageSize),
                new BaseObserver<TodayHotListRes>(this) {
                    @Override
                    protected void onSuccess(TodayHotListRes todayHotListRes) {
                        loading = false;
                        // On refresh, page is reset before the increment and ends at 2. On
                        // load-more it only advances, for example from 3 to 4.
                        if (isRefresh)
                            page = 1;
                        page++;
                        // UIUtil receives the refresh flag, the returned list and pageSize, and
                        // updates the swipe layout, adapter and empty view from them.
                        UIUtil.onSuccess(isRefresh, swipeLayout, mAdapter, todayHotListRes.hotPostList,
                                emptyLayout, pageSize);

                    }

                    @Override
                    protected void onFailure(ApiException e, int errorCode) {
                        super.onFailure(e, errorCode);
                        // page is not advanced on failure, so the next load-more asks for the same
                        // page again.
                        loading = false;
                        UIUtil.onFailure(isRefresh, swipeLayout, mAdapter, emptyLayout);
                    }
                });
    }

}

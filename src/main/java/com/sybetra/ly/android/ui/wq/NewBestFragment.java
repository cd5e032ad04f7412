/*
 * Shows the posts of one topic in a two-column staggered grid with paged load-more and like
 * toggling. The topic id comes from the fragment arguments. initData calls initLoad, which
 * requests page 1 through loadData. loadData sends the topic id with a fixed third request
 * argument of 1, and UIUtil fills the adapter or the empty view. The like flow matches the
 * hot-today screen: flip isLike when the animation ends, send it, then change likeCount on success
 * or flip back on failure. There is no pull-to-refresh here.
 */
package com.sybetra.ly.android.ui.wq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.TopicBestGridAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.LikeReq;
import com.sybetra.ly.android.request.WqNewestTopicReq;
import com.sybetra.ly.android.response.WqDynamicRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;

public class NewBestFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The key under which newInstance stores the topic id and initExtra reads it back.
     */
    protected static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    private TopicBestGridAdapter mAdapter;
    private EmptyLayout emptyView;

    /**
     * Sent with every list request; stays null when the fragment has no arguments.
     */
    private String mTopicId;

    /**
     * The next page for load-more; after a successful load it is one past the page shown.
     */
    private int page = 1;
    private int pageSize = 15;
    private boolean loading = false;

    /**
     * Creates the fragment with the topic id placed in its arguments, so initExtra can read it
     * back.
     */
    public static NewBestFragment newInstance(String topicId) {
        NewBestFragment fragment = new NewBestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_best;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mTopicId = getArguments().getString(ARG_PARAM2);
        }
    }

    private void initAdapter() {
        // Inflated with no parent because the adapter attaches it as its empty view.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_layout, null);

        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new TopicBestGridAdapter(getActivity());
        mAdapter.setEmptyView(emptyView);
        mRecycleView.setAdapter(mAdapter);
        // Load-more requests the current page value through loadData(false).
        mAdapter.setOnLoadMoreListener(() -> loadData(false), mRecycleView);
        // Both error actions of the empty view restart from page 1.
        emptyView.setErrorClickListener(v -> initLoad(), v -> initLoad());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position picks the item here and is reused to rebind only that item
                // after a like.
                WqDynamicRes dynamicRes = (WqDynamicRes) adapter.getItem(position);
                if (view.getId() == R.id.dot_layout) {
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.like_click);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // isLike is flipped when the animation ends, before the request, so
                            // likeOrNot sends the new state.
                            dynamicRes.isLike = !dynamicRes.isLike;
                            likeOrNot(dynamicRes, position);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    view.findViewById(R.id.like_image).startAnimation(animation);
                }
                if (view.getId() == R.id.root) {
                    TopicCommentDetailActivity.startActivity(getActivity(), dynamicRes.id);
                }
                if (view.getId() == R.id.small_icon) {
                    PersonDetailActivity.startActivity(getActivity(), dynamicRes.userId);
                }
            }
        });
    }

    /**
     * isEnable carries the wanted state. On success, likeCount goes up or down by one: with isLike
     * false, 5 becomes 4. On failure, isLike is flipped back and the count is left unchanged.
     */
    private void likeOrNot(WqDynamicRes dynamicRes, int position) {
        LikeReq likeReq = new LikeReq();
        likeReq.dataId = dynamicRes.id;
        likeReq.userId = dynamicRes.userId;
        likeReq.dataType = "WE_CIRCLE";
        likeReq.isEnable = dynamicRes.isLike;
        addSubscription(MonitorApi.getInstance().pushLikeOrNot(likeReq), new BaseObserver<Void>(getActivity()) {
            @Override
            protected void onSuccess(Void aVoid) {
                if (dynamicRes.isLike) {
                    dynamicRes.likeCount++;
                } else {
                    dynamicRes.likeCount--;
                }
                // The "like" payload asks the adapter for a partial rebind of this item.
                mAdapter.notifyItemChanged(position, "like");//ChangePayload
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                dynamicRes.isLike = !dynamicRes.isLike;
            }
        });
    }

    /**
     * Runs with no in-progress check. It turns off load-more, shows the loading state in the empty
     * view and requests page 1.
     */
    private void initLoad() {
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        // A refresh always asks for page 1, otherwise the current page. The topic id is the last
        // argument.
        WqNewestTopicReq newestTopicReq = new WqNewestTopicReq(isRefresh ? 1 : page, pageSize, 1, mTopicId);
        addSubscription(MonitorApi.getInstance().getNewestState(newestTopicReq),
                new BaseObserver<List<WqDynamicRes>>(getActivity()) {
            @Override
            protected void onSuccess(List<WqDynamicRes> wqDynamicRes) {
                // A refresh leaves page at 2; a load-more advances it by one, for example from 2
                // to 3.
                if (isRefresh)
                    page = 1;
                page++;
                UIUtil.onSuccess(isRefresh, mAdapter, wqDynamicRes, emptyView, pageSize);

            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                super.onFailure(e, errorCode);
                // page is unchanged on failure, so the next load-more retries the same page.
                UIUtil.onFailure(isRefresh, mAdapter, emptyView);
            }
        });
    }


    /**
     * Does the same as the load-more lambda registered on the adapter.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

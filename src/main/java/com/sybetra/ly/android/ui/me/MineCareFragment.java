/*
 * Shows a paged list of followed entries in a RecyclerView. The list holds users when the care
 * type is 1 and Lyh items when it is 2, with the type chosen by the integer passed to newInstance.
 * initExtra reads that type, initViews builds the adapter and empty view, and initData starts the
 * first load. The first load, the empty view's retry click and load-more all go through
 * loadCareUser or loadCareLyh according to that type, and both loaders share one page counter that
 * advances only on success. Toggling follow on a type-2 row changes it locally and posts an
 * LYEvent.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.CareAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.LYEvent;
import com.sybetra.ly.android.response.MineCareLyhRes;
import com.sybetra.ly.android.response.MineCareUserRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.news.lyh.AuthorDetailActivity;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明:关注
 */
public class MineCareFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CareAdapter mAdapter;
    private EmptyLayout emptyView;

    /**
     * Bundle key under which newInstance stores the care type and initExtra reads it back.
     */
    private static final String CARE_TYPE = "care_type";
    /**
     * 1 selects the user list and 2 the Lyh list. Any other value, including the 0 left when there
     * are no arguments, makes initLoad and onLoadMoreRequested send no request.
     */
    private int mCareType;
    /**
     * Next page to request on load-more. A successful refresh leaves it at 2 and each later
     * success adds one, while a failure leaves it unchanged so the next load-more asks for the
     * same page again.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Stores careType in the arguments bundle so it is kept when the fragment is re-created and
     * can be read back by initExtra.
     */
    public static MineCareFragment newInstance(int careType) {
        MineCareFragment fragment = new MineCareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CARE_TYPE, careType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_care;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mCareType = getArguments().getInt(CARE_TYPE);
        }
    }

    private void initAdapter() {
        // Inflated with a null parent and then handed to the adapter as its empty view. Tapping
        // its error state reruns the full first-page load.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(view -> initLoad(), null);
        // Starts with no data; items arrive only through the two loaders.
        mAdapter = new CareAdapter(getContext(), null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch checks both the clicked view id and the care type. The cast on
                // getItem relies on rows holding MineCareUserRes for type 1 and MineCareLyhRes.Lyh
                // for type 2.
                if (view.getId() == R.id.image && mCareType == 1) {
                    MineCareUserRes item1 = (MineCareUserRes) adapter.getItem(position);
                    PersonDetailActivity.startActivity(getActivity(), item1.id);
                }
                // In the Lyh list, care_tx toggles the follow state, and chick_rl opens the author
                // page with the item's id and title.
                if (view.getId() == R.id.care_tx && mCareType == 2) {
                    MineCareLyhRes.Lyh item1 = (MineCareLyhRes.Lyh) adapter.getItem(position);
                    careOrCancel(item1, position);
                }
                if (view.getId() == R.id.chick_rl && mCareType == 2) {
                    MineCareLyhRes.Lyh item1 = (MineCareLyhRes.Lyh) adapter.getItem(position);
                    AuthorDetailActivity.show(getActivity(), item1.id,item1.title);
                }

            }
        });
    }

    /**
     * Sends type 1 when the item is not followed and 0 when attention is true. The attention flag
     * is flipped and the row redrawn only after the server reports success, so a failed request
     * leaves the row as it was.
     */
    private void careOrCancel(MineCareLyhRes.Lyh res, int position) {
        int type = 0;
        if (!res.attention) {
            type = 1;
        }
        addSubscription(MonitorApi.getInstance().cancelOrCareLyh(type, res.id), new BaseObserver<Boolean>(getActivity(), true) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                res.attention = !res.attention;
                // The payload goes to the adapter's payload-aware onBindViewHolder, so the row can
                // be updated in place rather than fully rebound.
                mAdapter.notifyItemChanged(position, "sd");
                // careOrCancel is reached only from the type-2 branch, so subscribers on the
                // default EventBus receive the item's id and its new follow state.
                if (mCareType == 2) {
                    LYEvent event = new LYEvent();
                    event.attention = res.attention;
                    event.id = res.id;
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Turns load-more off while the first page loads and shows the loading state in the empty
     * view, then requests page 1 for the current care type.
     */
    private void initLoad() {
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (mCareType == 1) {
            loadCareUser(true);
        } else if (mCareType == 2) {
            loadCareLyh(true);
        }
    }

    /**
     * With refresh true it asks for page 1 whatever the counter holds; otherwise it asks for the
     * current page. With pageSize 15, a refresh success sets page to 1 then 2, and the next
     * load-more requests page 2 and moves the counter to 3.
     */
    private void loadCareUser(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getMineCareUser(refresh ? 1 : page, pageSize), new
                BaseObserver<List<MineCareUserRes>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<MineCareUserRes> res) {
                        // Resetting before the increment makes a refresh always leave the counter
                        // at 2, even after earlier load-mores had pushed it higher.
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, mAdapter, res, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        // The base observer's failure handling runs first, then UIUtil.onFailure
                        // is told whether this was a refresh or a load-more.
                        super.onFailure(e, code);
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    /**
     * Uses the same paging as loadCareUser, but the response wraps its items, so only res.list is
     * passed on.
     */
    private void loadCareLyh(boolean refresh) {
        addSubscription(MonitorApi.getInstance().getMineCareLyh(refresh ? 1 : page, pageSize), new
                BaseObserver<MineCareLyhRes>(getActivity()) {
                    @Override
                    protected void onSuccess(MineCareLyhRes res) {
                        if (refresh) page = 1;
                        page++;
                        UIUtil.onSuccess(refresh, mAdapter, res.list, emptyView, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        super.onFailure(e, code);
                        UIUtil.onFailure(refresh, mAdapter, emptyView);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        if (mCareType == 1) {
            loadCareUser(false);
        } else if (mCareType == 2) {
            loadCareLyh(false);
        }
    }
}

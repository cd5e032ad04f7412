/*
 * Pages through one user's posts with getPersonActive and shows them in a PersonTalkAdapter with
 * load-more. initLoad makes a first-page request with load-more switched off, and reaching the end
 * of the list calls onLoadMoreRequested for the next page. Each response first gets its header
 * types from setTypes, which compares days with the posts already shown, and is then handed with
 * the refresh flag to UIUtil.onSuccess. After each success page holds the number of the next page
 * to ask for.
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
import com.sybetra.ly.android.adapter.wq.PersonTalkAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.wq.PersonTalks;
import com.sybetra.ly.android.response.PersonActiveRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.List;

/**
 * 动态 tab of a user's page: the user's posts, paged, the first post of each day under a date
 * header; a tap opens the post.
 */
public class PersonStateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String USER_ID = "user_id";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    PersonTalkAdapter mAdapter;
    /**
     * Example: a refresh leaves page at 2, and each successful load-more raises it by one;
     * pageSize is the same for every request.
     */
    private int page = 1, pageSize = 15;
    private EmptyLayout emptyView;
    private String mUserId;

    public static PersonStateFragment newInstance(String userId) {
        PersonStateFragment fragment = new PersonStateFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_state;
    }

    @Override
    protected void initExtra() {
        // Without arguments mUserId stays null and is passed to the request as null.
        if (getArguments() != null) {
            mUserId = getArguments().getString(USER_ID);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // Retrying from the error view repeats a full first-page load.
        emptyView.setErrorClickListener(v -> initLoad(), null);
        mAdapter = new PersonTalkAdapter(null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // end of the list is reached.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Every item this fragment loads is an ActiveUserListBean, so the cast matches what
            // setTypes put in.
            PersonActiveRes.ActiveUserListBean bean = (PersonActiveRes.ActiveUserListBean) adapter.getItem(position);
            TopicCommentDetailActivity.startActivity(getActivity(), bean.id);
        });
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initLoad() {
        // Load-more is switched off during a refresh so a later page cannot be requested alongside
        // page 1.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        // A refresh asks for page 1 whatever page holds; a load-more uses the stored page.
        addSubscription(MonitorApi.getInstance().getPersonActive(isRefresh ? 1 : page, pageSize, mUserId), new BaseObserver<PersonActiveRes>(getActivity()) {
            @Override
            protected void onSuccess(PersonActiveRes response) {
                // Reset, then increment: a refresh leaves page at 2, while a load-more only
                // advances it.
                if (isRefresh) {
                    page = 1;
                }
                page++;
                // Types have to be set before the items reach the adapter, because setTypes reads
                // the adapter's last shown item to compare days.
                setTypes(isRefresh, response.activeUserList);
                UIUtil.onSuccess(isRefresh, mAdapter, response.activeUserList, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                // page is not advanced on failure, so the next load-more asks for the same page
                // again.
                super.onFailure(e, errorCode);
                UIUtil.onFailure(isRefresh, mAdapter, emptyView);
            }
        });
    }

    /**
     * A post gets the date header (TYPE_ONE) when its day differs from the post before it,
     * including the last one already shown when a further page is added.
     */
    private void setTypes(boolean isRefresh, List<PersonActiveRes.ActiveUserListBean> list) {
        String lastDay = null;
        List<PersonTalks> shown = mAdapter.getData();
        // On a refresh the shown list is about to be replaced, so the first new post always gets a
        // header; on load-more it is compared with the last post already shown.
        if (!isRefresh && !shown.isEmpty()) {
            lastDay = day(shown.get(shown.size() - 1));
        }
        for (PersonActiveRes.ActiveUserListBean bean : list) {
            String d = day(bean);
            // Example: with a shown last post on day A, a new page with days A, A, B gives
            // TYPE_TWO, TYPE_TWO, TYPE_ONE.
            bean.type = d.equals(lastDay) ? PersonTalks.TYPE_TWO : PersonTalks.TYPE_ONE;
            lastDay = d;
        }
    }

    private static String day(PersonTalks item) {
        // Formatting to yyyyMMdd drops the time of day, so two posts match only when they fall on
        // the same calendar day.
        return DateUtil.getDate(((PersonActiveRes.ActiveUserListBean) item).publishTime, "yyyyMMdd");
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the stored page, unlike the first-page request that initLoad makes.
        loadData(false);
    }
}

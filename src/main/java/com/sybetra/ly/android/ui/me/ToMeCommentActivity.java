/*
 * Shows a paged list of comments fetched with MonitorApi.getToMeComment; show() opens it through
 * UIUtil.redirectTo. The activity is its own load-more listener, and page holds the next page to
 * request. Unlike the system message list, there is no swipe refresh and no in-flight flag.
 * Tapping an item's nickname or avatar opens PersonDetailActivity for that item's creator id.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.ToMeCommentAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.ToMeCommentRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

public class ToMeCommentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ToMeCommentAdapter adapter;
    private EmptyLayout emptyView;

    /**
     * page only advances on success. After the first page arrives it is 2, so load-more asks for
     * page 2.
     */
    private int page = 1, pageSize = 15;

    public static void show(Context context) {
        UIUtil.redirectTo(context, ToMeCommentActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tome_comment;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("评论").setBack(0);

        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // Inflated with no parent, so the adapter supplies the container when the empty view is
        // shown.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initLoad(), null);

        adapter = new ToMeCommentAdapter(null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Assumes every item in the adapter is a ToMeCommentRes.ListBean. Clicks on other
                // child ids fall through the switch and do nothing.
                ToMeCommentRes.ListBean bean = (ToMeCommentRes.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_nick_name:
                    case R.id.iv_header:
                        PersonDetailActivity.startActivity(ToMeCommentActivity.this, bean.getCreatorId());
                        break;
                }
            }
        });
    }

    private void initLoad() {
        // Load-more stays off while page 1 loads, so the first fetch is not followed by a
        // load-more request.
        adapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    private void loadData(final boolean refresh) {
        BaseObserver<ToMeCommentRes> observer = new BaseObserver<ToMeCommentRes>(this) {
            @Override
            protected void onFailure(ApiException e, int code) {
                // The base observer's failure handling runs first, and then the list and empty
                // view are updated for the failed refresh or load-more.
                super.onFailure(e, code);
                UIUtil.onFailure(refresh, adapter, emptyView);
            }

            @Override
            protected void onSuccess(ToMeCommentRes res) {
                if (refresh) {
                    // A refresh resets page to 1, and the increment then makes it 2, the next page
                    // to load.
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, adapter, res.getList(), emptyView, pageSize);
            }
        };
        // A refresh always asks for page 1; load-more asks for the current page value.
        addSubscription(MonitorApi.getInstance().getToMeComment(refresh ? 1 : page, pageSize), observer);
    }
}

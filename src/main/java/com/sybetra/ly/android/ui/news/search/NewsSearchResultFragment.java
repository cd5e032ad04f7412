/*
 * Shows paged news search results for the query that NewsSearchActivity passes to
 * loadData(String). Each new query is saved to the search history, the list is cleared into a
 * loading state, and page 1 is requested. Scrolling to the end asks for the next page through the
 * adapter's load-more callback. Responses go to UIUtil.onSuccess or UIUtil.onFailure along with
 * the adapter and the empty view, and tapping a result opens it through NewsHelper.
 */
package com.sybetra.ly.android.ui.news.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsListAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.NewsListRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.util.self.NewsHistoryHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.UUID;

/**
 * @description 搜索结果
 */
public class NewsSearchResultFragment extends BaseFragment {
    /**
     * Next page to request on load-more; it is reset to 1 for each new query.
     */
    protected int pageNo = 1;
    /**
     * Page size, sent with each request and also passed to UIUtil.onSuccess.
     */
    protected int pageSize = 15;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;

    protected EmptyLayout emptyView;

    protected NewsListAdapter zxListAdapter;

    private String tag;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_search_result;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View view, Bundle saveInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
    }

    public void loadData(String content) {
        // If this is called before initViews has built the adapter, the call is ignored and the
        // query is neither stored nor saved to history.
        if (null == zxListAdapter) return;
        this.content = content;
        //保存历史记录
        NewsHistoryHelper.addHistory(content);

        initLoad();
    }

    private void initLoad() {
        // Any earlier tag is handed to removeDisposableByTag before the list is reset.
        if (!TextUtils.isEmpty(tag)) {
            removeDisposableByTag(tag);
        }
        pageNo = 1;
        // Load-more is off while the first page loads, and the empty view shows the loading state
        // over the cleared list.
        zxListAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        zxListAdapter.setNewData(null);

        loadData(true);
    }

    private void loadData(final boolean refresh) {
        this.tag = UUID.randomUUID().toString();
        BaseObserver<NewsListRes> observer = new BaseObserver<NewsListRes>(getActivity(), false, false) {
            @Override
            protected void onSuccess(final NewsListRes res) {
                // Example: a refresh asks for page 1 and, on success, sets pageNo to 1 and then to
                // 2. The next load-more asks for page 2 and leaves pageNo at 3. On failure pageNo
                // does not change, so a retry asks for the same page.
                if (refresh) {
                    pageNo = 1;
                }
                pageNo++;
                UIUtil.onSuccess(refresh, zxListAdapter, res.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                UIUtil.onFailure(refresh, zxListAdapter, emptyView);
            }
        };

        // A refresh always requests page 1, whatever pageNo holds.
        addSubscription(MonitorApi.getInstance().searchNews(content, refresh ? 1 : pageNo, pageSize), observer);
    }

    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // The empty view is inflated with the list's parent supplying layout parameters but is not
        // attached; the adapter shows it while it has no items.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.setLayoutManager(linearLayoutManager);

        zxListAdapter = new NewsListAdapter(getActivity(), null);
        recyclerView.setAdapter(zxListAdapter);

        zxListAdapter.setEmptyView(emptyView);
        zxListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);

        // Clicks on a child view, not on the whole row, open a news item, using the item at that
        // position in the adapter's data.
        zxListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsRes news = (NewsRes) zxListAdapter.getData().get(position);
            NewsHelper.showNews(getActivity(), news);
        });

        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the stored content from page 1 without adding it to history again.
                initLoad();
            }
        }, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Takes no arguments; the query arrives later through loadData.
     */
    public static NewsSearchResultFragment newInstance() {
        NewsSearchResultFragment resultFragment = new NewsSearchResultFragment();
        return resultFragment;
    }
}

/*
 * Shows one news channel as a list with a header for top news and carousels, using the base news
 * fragment's adapter, paging fields and refresh layout. A refresh first fetches the channel's top
 * content, gives it to the header and caches it, then chains into page 1 of the list. A load-more
 * fetches only the page pageNo points at. Both kinds of response are cached as JSON under keys
 * ending in channelId, and readCache shows them before it starts an automatic refresh. The header
 * stays hidden until the first cached or fetched list is shown.
 */
package com.sybetra.ly.android.ui.news;

import android.view.View;

import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.BaseResult;
import com.sybetra.ly.android.response.NewsListRes;
import com.sybetra.ly.android.response.NewsTopRes;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.NewsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CarouselNewsFragemnt extends NewsFragemnt {

    private NewsHeader newsHeaderView;
    /**
     * Set by updateNewHeader when any of topNews, carouseHots or carousels is non-empty. It lets
     * an empty list still hide the empty layout, so a header with content stays visible.
     */
    private boolean hasHeaderData=false;

    @Override
    protected void initAdapter() {
        super.initAdapter();
        newsHeaderView = new NewsHeader(getActivity());
        newsHeaderView.hideConvenience();
        newsHeaderView.hideHeadLine();
        newsHeaderView.hideTopVerticalLine();
        // Hidden until list data is shown, so an empty header does not sit above the loading or
        // error view.
        newsHeaderView.setVisibility(View.GONE);
        zxListAdapter.addHeaderView(newsHeaderView);
        // Lets the header render together with the adapter's empty view instead of being replaced
        // by it.
        zxListAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Cleared again in both the success and failure callbacks of whichever request runs.
        loading = true;
        if (isRefresh) {
            refreshData(true);
        } else {
            loadDataMore();
        }
    }

    @Override
    protected boolean readCache() {
        // Both cached pieces are needed. When the top data is missing, nothing is shown from the
        // list cache and false is returned.
        NewsListRes newsListRes = CacheManager.readJson(getActivity(), "news_list_"+channelId, NewsListRes.class);
        NewsTopRes newsTopRes = CacheManager.readJson(getActivity(), "news_list_top_"+channelId, NewsTopRes.class);
        if (newsTopRes == null) {
            return false;
        }
        if(newsListRes == null || newsListRes.getList() == null || newsListRes.getList().size() < 0){
            return false;
        }
        tagReadTop(newsTopRes);
        updateNewHeader(newsTopRes);
        if (newsHeaderView.getVisibility() == View.GONE) newsHeaderView.setVisibility(View.VISIBLE);
        tagRead(newsListRes.getList());
        zxListAdapter.setNewData(newsListRes.getList());
        // Cached content only fills the screen for now: after it is shown, a refresh starts with
        // an 800 ms delay so fresh data replaces it.
        refreshLayout.autoRefresh(800, 250, 1f);
        return true;
    }

    private void refreshData(boolean isRefresh) {
        // Stops any playing video before the list is replaced, but only while this fragment is
        // visible to the user.
        if (isRefresh && isVisibleToUser) GSYVideoManager.releaseAllVideos();
        BaseObserver<NewsListRes> o = new BaseObserver<NewsListRes>(getActivity(),false,false) {
            @Override
            protected void onSuccess(NewsListRes res) {
                MLog.i("新闻列表结果："+res.toString());
                loading = false;
                // After a refresh pageNo becomes 1 and then 2, so the next load-more asks for page
                // 2. Each later success moves it on by one.
                if(isRefresh)pageNo = 1;
                pageNo++;
                tagRead(res.getList());
                UIUtil.onSuccess(isRefresh, refreshLayout, zxListAdapter, res.getList(), emptyView, pageSize);
                // Without this, an empty list would show the empty layout over a header that has
                // content.
                if(res.getList().size()==0&&hasHeaderData) emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (isRefresh && isVisibleToUser) defaultPlay();
                if (newsHeaderView.getVisibility() == View.GONE) newsHeaderView.setVisibility(View.VISIBLE);
                if(isRefresh){
                    // Only the first page is cached, which is the page readCache restores.
                    CacheManager.saveToJson(getActivity(), "news_list_"+channelId, res);
                }
            }
            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(isRefresh, refreshLayout, zxListAdapter, emptyView);
            }

        };
        // The list request starts only after the top request succeeds. A failure in either request
        // reaches onFailure, and the header is updated inside apply before the list arrives.
        addSubscription(MonitorApi.getInstance().getNewsTop(channelId).flatMap(new Function<BaseResult<NewsTopRes>, ObservableSource<BaseResult<NewsListRes>>>() {
            @Override
            public ObservableSource<BaseResult<NewsListRes>> apply(BaseResult<NewsTopRes> res) throws Exception {
                tagReadTop(res.getData());
                updateNewHeader(res.getData());
                CacheManager.saveToJson(getActivity(), "news_list_top_"+channelId, res.getData());
                // Page 1 is requested whatever pageNo holds.
                return MonitorApi.getInstance().getNews(channelId, 1, pageSize);
            }
        }),o);
    }

    private void tagReadTop(NewsTopRes newsTopRes) {
        tagRead(newsTopRes.getTopNews());
    }

    private void loadDataMore() {
        loading = true;
        BaseObserver<NewsListRes> o = new BaseObserver<NewsListRes>(getActivity(),false,false) {

            @Override
            protected void onSuccess(NewsListRes res) {
                MLog.i("新闻列表结果："+res.toString());
                loading = false;
                if(false)pageNo = 1;
                pageNo++;
                tagRead(res.getList());
                UIUtil.onSuccess(false, refreshLayout, zxListAdapter, res.getList(), emptyView, pageSize);
                if (false && isVisibleToUser) defaultPlay();
            }
            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(false, refreshLayout, zxListAdapter, emptyView);
            }
        };
        // Requests the page pageNo points at. On success pageNo advances, so repeated load-more
        // calls go through the pages in order.
        addSubscription(MonitorApi.getInstance().getNews(channelId, pageNo, pageSize), o);
    }

    private void updateNewHeader(NewsTopRes newsTopRes) {
        // Operator precedence groups this as three && pairs joined by ||, so any one non-empty
        // list sets the flag.
        hasHeaderData=newsTopRes.getTopNews() != null && newsTopRes.getTopNews().size() > 0 || newsTopRes.getCarouseHots()!=null
                && newsTopRes.getCarouseHots().size() > 0 || newsTopRes.getCarousels()!=null && newsTopRes.getCarousels().size() > 0;
        // This method is reached from the flatMap step as well as from readCache. Going through
        // runOnUiThread keeps the header update on the main thread whichever thread calls it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsHeaderView.loadData(newsTopRes);
            }
        });
    }

}

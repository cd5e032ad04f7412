/*
 * Loads the recommended news feed for the current channel, with a header above the list. An
 * initial load first asks the version endpoint whether author recommendations are on, optionally
 * fetches up to six random LyInfo entries plus an extra entry with id "-1", then chains the
 * top-news request into the first page of the news list. Later pages reuse the batch, batchPageNo
 * and batchNo values kept from the previous list response, so a successful load or cache read must
 * set them before paging. The top-news response and the first list page are cached per channel,
 * and readCache restores them.
 */
package com.sybetra.ly.android.ui.news;

import android.view.View;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.LyInfo;
import com.sybetra.ly.android.response.BaseResult;
import com.sybetra.ly.android.response.Headline;
import com.sybetra.ly.android.response.HomeMenu;
import com.sybetra.ly.android.response.LyInfoListRes;
import com.sybetra.ly.android.response.NewsListRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.response.NewsTopRes;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MyDeviceUtil;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.NewsHeader;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 推荐
 */
public class TopNewsFragemnt extends NewsFragemnt {

    /**
     * Paging cursor taken from each list response and sent back unchanged by loadDataMore; the
     * first-page request in refreshData ignores it.
     */
    private int batch;
    private int batchPageNo;
    private String batchNo;

    /**
     * Header shown above the list items; it holds top news, headlines and menu items, and stays
     * hidden until cached or fetched data is shown.
     */
    private NewsHeader newsHeaderView;

    @Override
    protected void initAdapter() {
        super.initAdapter();

        newsHeaderView = new NewsHeader(getActivity());
        // Starts hidden so an empty header does not appear before any data arrives.
        newsHeaderView.setVisibility(View.GONE);
        zxListAdapter.addHeaderView(newsHeaderView);
        // Keeps the header shown while the adapter displays its empty view.
        zxListAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void loadData(boolean isInitData) {
        // Cleared again in the success and failure callbacks of the requests that follow.
        loading = true;
        // Initial loads go through the recommendation switch check, while other loads fetch the
        // next page with the saved cursor.
        if (isInitData) {
            getLyRecommendSwitch();
        } else {
            loadDataMore();
        }
    }

    @Override
    protected boolean readCache() {
        NewsListRes newsListRes = (NewsListRes) CacheManager.readJson(getActivity(), "news_list_" + channelId, NewsListRes.class);
        NewsTopRes newsTopRes = (NewsTopRes) CacheManager.readJson(getActivity(), "news_list_top_" + channelId, NewsTopRes.class);
        // Nothing is restored without cached top news, and cached top news without a cached list
        // also returns false.
        if (newsTopRes == null) {
            return false;
        }
        if (newsListRes != null && newsListRes.getList() != null) {
            // Restores the paging cursor so loadDataMore can continue from the cached page.
            batch =
                    newsListRes.getBatch();
            batchPageNo = newsListRes.getBatchPageNo();
            batchNo = newsListRes.getBatchNo();

            tagReadTop(newsTopRes);
            updateNewHeader(newsTopRes);

            if (newsHeaderView.getVisibility() == View.GONE) {
                newsHeaderView.setVisibility(View.VISIBLE);
            }

            tagRead(newsListRes.getList());
            zxListAdapter.setNewData(newsListRes.getList());

            // Shows the cached items at once, then starts a pull-to-refresh after an 800 ms delay
            // with a 250 ms animation so fresh data replaces them.
            refreshLayout.autoRefresh((int) (0.8 * 1000L), 250, 1.0F);
            return true;
        }
        return false;
    }

    /**
     * 获取临沂号推荐开关状态
     */
    private void getLyRecommendSwitch() {
        // Sends the app's current version code; the response carries the author recommendation
        // switch read below.
        addSubscription(
                MonitorApi.getInstance().getAppVersion(
                        MyDeviceUtil.getCurrentVersionCode(getActivity())
                ),
                new BaseObserver<VersonRes>(getActivity(), false, false) {

                    @Override
                    protected void onSuccess(VersonRes bean) {
                        MLog.i("临沂号推荐开关状态："+GsonUtil.toJson(bean));
                        // Only the exact string "OPEN" fetches the author list. Any other value,
                        // like a failed request, loads the feed without it.
                        if ("OPEN".equals(bean.getAuthorRecomSwitch())) {
                            getLyAuthorList();
                        } else {
                            refreshData(true, null);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        refreshData(true, null);
                    }
                }
        );
    }

    /**
     * 获取临沂号列表
     */
    private void getLyAuthorList() {
        addSubscription(
                MonitorApi.getInstance().getLYAuthor(null, ""),
                new BaseObserver<LyInfoListRes>(getActivity(), false, false) {
                    @Override
                    protected void onSuccess(LyInfoListRes baseResult) {
                        MLog.i("临沂号列表结果："+baseResult.toString());
                        List<LyInfo> lyInfoList = baseResult.getList();
                        if (lyInfoList != null && lyInfoList.size() > 0) {
                            // Lists longer than six are cut to six random entries. The HashSet
                            // drops repeated picks, so the loop keeps drawing until it holds six
                            // entries that are distinct by LyInfo's equals and hashCode. For
                            // example, 10 entries give 6, in the set's order.
                            if(lyInfoList.size()>6){
                                Set<LyInfo> lyInfoSet = new HashSet<>();
                                Random random = new Random();
                                while (lyInfoSet.size()<6){
                                    lyInfoSet.add(lyInfoList.get(random.nextInt(lyInfoList.size())));
                                }
                                lyInfoList.clear();
                                lyInfoList.addAll(lyInfoSet);
                            }
                            MLog.i("随机取的6个临沂号列表："+GsonUtil.toJson(lyInfoList));

                            // Appends an entry with id "-1" after the chosen ones, so a non-empty
                            // list reaches refreshData with at most seven entries.
                            LyInfo lyInfo = new LyInfo();
                            lyInfo.setId("-1");
                            lyInfoList.add(lyInfo);
                        }
                        // A null or empty list is passed on as is, and refreshData then adds no
                        // author row.
                        refreshData(true, lyInfoList);
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        refreshData(true, null);
                    }
                });
    }

    /**
     * Loads the top news and then the first list page in one chained subscription; a non-empty
     * lyInfoList becomes an extra row in the list.
     */
    private void refreshData(boolean isInitData, List<LyInfo> lyInfoList) {
        // Stops any playing video before the list is replaced, but only on an initial load while
        // the fragment is visible.
        if (isInitData && isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        BaseObserver<NewsListRes> baseObserver = new BaseObserver<NewsListRes>(getActivity(), false, false) {
            @Override
            protected void onSuccess(NewsListRes baseResult) {
                MLog.i("推荐资讯列表："+baseResult.toString());
                batch =
                        baseResult.getBatch();
                batchPageNo =
                        baseResult.getBatchPageNo();
                batchNo = baseResult.getBatchNo();
                loading = false;
                // An initial load resets pageNo to 1, and the increment below leaves it at 2, the
                // next page to load.
                if (isInitData) {
                    pageNo = 1;
                }
                pageNo++;
                tagRead(baseResult.getList());
                // Only the first page is cached, under the same key that readCache reads.
                if (isInitData) {
                    CacheManager.saveToJson(
                            getActivity(),
                            "news_list_" + channelId, baseResult);
                }

                List<NewsRes> list = baseResult.getList();
                // Inserts a type-100 row holding the author list at index 1, after the first news
                // item. With no news items the author row is dropped.
                if (list != null && list.size() > 0 && lyInfoList != null &&  lyInfoList.size() > 0) {
                    NewsRes newsRes = new NewsRes();
                    newsRes.setType(100);
                    newsRes.setLyInfoList(lyInfoList);
                    list.add(1,newsRes);
                }
                refreshDataComplete(list);

                // Starts the default video only for an initial load on a visible fragment.
                if (isInitData && isVisibleToUser) {
                    defaultPlay();
                }
                if (newsHeaderView.getVisibility() == View.GONE) {
                    newsHeaderView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(isInitData, refreshLayout, zxListAdapter, emptyView);
            }
        };

        /*
         * 加载推荐资讯列表分两步
         * 第一步：查询头条接口（热榜及更新推荐头条）
         * 第二步：加载推荐资讯列表
         */
        Observable<BaseResult<NewsTopRes>> res1 = MonitorApi.getInstance().getNewsTop(channelId);
        // flatMap makes the list request only after the top-news response arrives. If the top-news
        // request fails, the list is never requested and the observer's onFailure runs. The read
        // tagging, header update and top-news cache are done inside apply.
        Observable<BaseResult<NewsListRes>> res = res1.flatMap(new Function<BaseResult<NewsTopRes>, ObservableSource<BaseResult<NewsListRes>>>() {
            @Override
            public ObservableSource<BaseResult<NewsListRes>> apply(BaseResult<NewsTopRes> newsTopResBaseResult) throws Exception {
                MLog.i("推荐资讯结果："+(GsonUtil.objectToJson(newsTopResBaseResult.getData())));
                tagReadTop(newsTopResBaseResult.getData());
                updateNewHeader(newsTopResBaseResult.getData());
                CacheManager.saveToJson(getActivity(), "news_list_top_" + channelId, newsTopResBaseResult.getData());

                // The first page is always requested with batch 0, batchPageNo 1 and no batchNo,
                // so any saved cursor is ignored.
                return MonitorApi.getInstance().getNews(0, 1, null, channelId);
            }
        });
        addSubscription(res, baseObserver);
    }

    /**
     * 加载数据完成
     */
    private void refreshDataComplete(List<NewsRes> res) {
        // A null list is treated as empty so the size check and the adapter still work.
        if (res == null) {
            res = new ArrayList<>();
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();

        //设置数据到列表
        zxListAdapter.setNewData(res);
        if (emptyView != null) {
            emptyView.setErrorType(EmptyLayout.NO_DATA);
        }

        // Fewer items than pageSize ends paging, while a full page keeps load-more open. If
        // pageSize were 10, 9 news items plus the author row make 10, so load-more stays open.
        if (res.size() < pageSize) {
            zxListAdapter.loadMoreEnd(false);
        } else {
            zxListAdapter.loadMoreComplete();
        }
        zxListAdapter.setEnableLoadMore(true);

        // Headlines and menu items are reloaded after every successful first-page load.
        getHeadLineList();

        getHomeMenuList();

    }

    /**
     * 标记头条已读状态
     */
    private void tagReadTop(NewsTopRes newsTopRes) {
        // Gives the top news items the same read marking as the list items.
        tagRead(newsTopRes.getTopNews());
    }


    /**
     * Fetches the next page with the cursor kept from the last list response; unlike refreshData,
     * it leaves the header, the cache and the author row alone.
     */
    private void loadDataMore() {
        loading = true;
        BaseObserver<NewsListRes> baseObserver = new BaseObserver<NewsListRes>(getActivity(), false, false) {
            @Override
            protected void onSuccess(NewsListRes baseResult) {
                MLog.i("推荐资讯列表："+baseResult.toString());
                batch =
                        baseResult.getBatch();
                batchPageNo =
                        baseResult.getBatchPageNo();
                batchNo =
                        baseResult.getBatchNo();
                loading = false;
                pageNo++;
                tagRead(baseResult.getList());
                // Passes false so the shared helper treats this as a later page, not an initial
                // load.
                UIUtil.onSuccess(false, refreshLayout, zxListAdapter, baseResult.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(false, refreshLayout, zxListAdapter, emptyView);
            }
        };

        Observable<BaseResult<NewsListRes>> res = MonitorApi.getInstance().getNews(batch, batchPageNo, batchNo, channelId);
        addSubscription(res, baseObserver);
    }

    /**
     * 更新头部
     */
    private void updateNewHeader(NewsTopRes newsTopRes) {
        // Posts the header update to the UI thread, since it is also called from inside the
        // flatMap step.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsHeaderView.loadData(newsTopRes);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        newsHeaderView.scrollHeadLine();
    }

    private void getHomeMenuList(){
        Map<String,String> m = new HashMap<String,String>();
        m.put("pitType","0");
        OkGoUtil.get(getActivity(),"首页菜单列表", "https://api.newsapp.example/api/micro/pit/list", m, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                MLog.d("首页菜单列表返回结果：" + body);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), body);
                // A non-OK result leaves the current menu unchanged.
                if (resultInfo.isOK()) {
                    List<HomeMenu> list = GsonUtil.stringToList(resultInfo.getData(), HomeMenu[].class);
                    if(!CheckUtil.isListEmpty(list)){
                        List<HomeMenu> realList = new ArrayList<>();
                        // More than five items are cut to the first four plus a "更多" entry whose
                        // image href is "-1", while five or fewer are shown as they are. For
                        // example, 8 items give 4 plus that entry and 5 items give all 5, so the
                        // header never gets more than five.
                        if(list.size()>5){
                            for (int i = 0; i < 4; i++) {
                                realList.add(list.get(i));
                            }
                            HomeMenu moreMenu = new HomeMenu();
                            moreMenu.setTitle("更多");
                            moreMenu.setImgHref("-1");
                            moreMenu.setImgRes(R.drawable.home_more);
                            realList.add(moreMenu);
                        }else{
                            realList.addAll(list);
                        }
                        newsHeaderView.loadHomeMenu(realList);
                    }else{
                        // An empty or failed parse clears the menu by passing null.
                        newsHeaderView.loadHomeMenu(null);
                    }
                }
            }
        });
    }

    private void getHeadLineList(){
        Map<String,String> m = new HashMap<>();
        // Only the first 10 headlines are ever requested.
        m.put("pageNo","1");
        m.put("pageSize","10");
        OkGoUtil.get(getActivity(),"头条列表", "https://api.newsapp.example/api/trumpet/page",m,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                MLog.d("头条列表返回结果：" + body);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), body);
                // A non-OK result leaves the headlines as they were.
                if (resultInfo.isOK()) {
                    List<Headline> list = GsonUtil.stringToList(resultInfo.getData(), Headline[].class);
                    newsHeaderView.loadHeadLine(list);
                }
            }
        });
    }
}

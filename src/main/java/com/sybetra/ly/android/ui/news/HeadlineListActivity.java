/*
 * Shows a paged list of headlines, 50 per request, with pull-to-refresh, load-more and a retry
 * view. The first load, retry, delayed refresh and load-more all go through getHeadLineList, which
 * adjusts the shared pageNum, sends the GET and then either replaces the list and adapter or
 * appends to the existing list. Load-more therefore relies on headlineList and headlineListAdapter
 * having been set by an earlier successful non-load-more request. onSuccess and onError both stop
 * the XRecyclerViewGif refresh and load-more indicators and hide the loading view. Tapping a row
 * copies the headline into a NewsRes and hands it to NewsHelper.
 */
package com.sybetra.ly.android.ui.news;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.HeadlineListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.Headline;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadlineListActivity extends MActivity implements View.OnClickListener {

    /**
     * One-based page index sent as pageNo; every non-load-more request resets it to 1, and
     * load-more moves it up or down.
     */
    private int pageNum = 1;

    private LinearLayout lLayout_loading;
    private LinearLayout lLayout_loading_retry;
    private XRecyclerViewGif recyclerview;

    /**
     * Backing list shared with the adapter; a first load or refresh replaces it, load-more grows
     * it in place, and the click handler reads from it.
     */
    private List<Headline> headlineList;

    private HeadlineListAdapter headlineListAdapter;


    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("小喇叭", true);
        lLayout_loading = (LinearLayout) findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = (LinearLayout) findViewById(R.id.lLayout_loading_retry);
        recyclerview = (XRecyclerViewGif) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);

        // A refresh waits 1000 ms before requesting page 1, while load-more requests at once.
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHeadLineList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getHeadLineList(false, true);
            }
        });
    }

    @Override
    protected void getData() {
        getHeadLineList(false, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lLayout_loading_retry:
                getHeadLineList(false, false);
                break;
        }
    }

    /**
     * isRefresh only decides whether the full-screen loading view is shown; isLoadMore decides
     * whether the page advances and results are appended. Both false means a first load or a
     * retry.
     */
    private void getHeadLineList(boolean isRefresh, boolean isLoadMore) {
        // Without a network both indicators are closed too, otherwise a pull or load-more gesture
        // would leave its spinner running.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }

        if (isLoadMore) {
            // The page is advanced before the request and is rolled back on error or when the
            // server reports failure, so the next load-more asks for the same page again. An
            // empty reply is not rolled back.
            pageNum++;
        } else {
            pageNum = 1;
            // Clears the end-of-list flag set when an earlier load-more came back empty, so
            // load-more works again once the list restarts from page 1.
            recyclerview.setNoMore(false);
        }

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(50));

        OkGoUtil.get(this, "头条列表", "https://api.newsportal.example/api/trumpet/page", map, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The full-screen loading view appears only for the first load or a retry; refresh
                // and load-more show the list's own indicators instead.
                if (!isLoadMore && !isRefresh) {
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The indicators are stopped before the result check, so they also stop when the
                // server reports failure.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();

                String result = response.body();
                MLog.d("头条列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(HeadlineListActivity.this, result);
                if (!resultInfo.isOK()) {
                    if (isLoadMore) {
                        pageNum--;
                    }
                    return;
                }

                List<Headline> list = GsonUtil.stringToList(resultInfo.getData(), Headline[].class);

                // Example: a first load gets 50 items and a load-more with pageNum 2 gets 20 more,
                // so headlineList holds 70 and the same adapter is notified; a later empty page
                // sets no-more instead of appending.
                if (!isLoadMore) {
                    if (!CheckUtil.isListEmpty(list)) {
                        headlineList = list;
                        // A new adapter is built on each first load or refresh so the new list
                        // fully replaces the old one, which is why the click listener has to be
                        // attached again below.
                        headlineListAdapter = new HeadlineListAdapter(HeadlineListActivity.this, headlineList);
                        recyclerview.setAdapter(headlineListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);

                        //设置条目的点击事件
                        headlineListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The click position is one higher than the list index, so
                                // position 1 maps to headlineList.get(0).
                                Headline headline = headlineList.get(position - 1);

                                NewsRes news = new NewsRes();
                                // The linked body serves as both the news id and its URI for
                                // NewsHelper.
                                news.setId(headline.getLinkedBody());
                                news.setTypeFlag(headline.getTypeFlag());
                                news.setReleaseTime(headline.getCreateTime());
                                news.setType(headline.getType());
                                news.setTitle(headline.getTitle());
                                news.setUri(headline.getLinkedBody());

                                NewsHelper.showNews(HeadlineListActivity.this, news);
                            }
                        });
                    } else {
                        // An empty first page or refresh hides the list rather than keeping the
                        // old rows.
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    if (!CheckUtil.isListEmpty(list)) {
                        headlineList.addAll(list);
                        headlineListAdapter.notifyDataSetChanged();
                    } else {
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    pageNum--;
                }
                // Same cleanup as onSuccess, so a failed request leaves no spinner or loading view
                // behind.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_white_bg;
    }
}

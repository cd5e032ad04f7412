/*
 * Shows a paged hot-news list below a header image, and fades in the header mask and the
 * transparent title bar as the user scrolls. initLoad and pull-to-refresh both call
 * loadData(true), and the adapter's load-more calls loadData(false). The shared loading flag stops
 * a new refresh or initial load from starting while a request is pending. On success, items
 * already in the local news database are marked read, and then UIUtil.onSuccess passes the page to
 * the adapter and empty view along with pageSize. initAdapter must run before anything touches
 * hotSpotHeader, emptyView or zxListAdapter, because it creates them.
 */
package com.sybetra.ly.android.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsListAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.response.NewsListRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.HotSpotHeader;

import java.util.List;

public class HotSpotActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    protected EmptyLayout emptyView;
    protected NewsListAdapter zxListAdapter;
    /**
     * pageNo is the next page that load-more will request; 15 items are asked for per page.
     */
    protected int pageNo = 1, pageSize = 15;
    /**
     * Set when a request starts and cleared in both callbacks; initLoad and onRefresh start
     * nothing new while it is set.
     */
    protected boolean loading = false;
    private HotSpotHeader hotSpotHeader;
    /**
     * Height in pixels of the title bar plus the status bar, used to offset the refresh spinner
     * and in the header fade calculation.
     */
    private int titleBarHeight = 0;

    public static void show(Context context) {
        Intent intent = new Intent(context, HotSpotActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_spot;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("热点精选").setBack(0);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);
        // initAdapter creates hotSpotHeader, so it has to run before the setMaskAlpha call below.
        initAdapter();
        swipeLayout.setProgressViewOffset(false, 0, titleBarHeight);
        titleBar.setBackgroundResource(android.R.color.transparent);
        // Starts at the same 0.1 floor that the scroll listener uses, matching the top-of-list
        // state.
        hotSpotHeader.setMaskAlpha(0.1f);
    }

    @Override
    protected void initData() {
        initLoad();
    }


    /**
     * Clears the list and puts the empty view in its loading state, with pull-to-refresh and
     * load-more disabled until the first page arrives.
     */
    private void initLoad() {
        if (!loading) {
            pageNo = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);//加载数据期间禁用下拉刷新
            zxListAdapter.setEnableLoadMore(false);//禁用加载更多
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            zxListAdapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(boolean refresh) {
        loading = true;
        BaseObserver observer = new BaseObserver<NewsListRes>(this, false, false) {
            @Override
            protected void onSuccess(NewsListRes model) {
                loading = false;
                // After a refresh pageNo becomes 2, and each later load-more moves it on by one,
                // so it always names the page to fetch next.
                if (refresh) pageNo = 1;
                pageNo++;
                tagRead(model.getList());
                UIUtil.onSuccess(refresh, swipeLayout, zxListAdapter, model.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                loading = false;
                UIUtil.onFailure(refresh, swipeLayout, zxListAdapter, emptyView);
            }
        };
        // A refresh always asks for page 1, whatever pageNo currently holds.
        addSubscription(MonitorApi.getInstance().getHotNews(refresh ? 1 : pageNo, pageSize), observer);
    }

    /**
     * Marks each item whose id has a local record as read, so the read state carries across loads;
     * a null list is ignored.
     */
    public void tagRead(List<NewsRes> list) {
        if (list == null) return;
        for (NewsRes news : list) {
            if (null != NewsDataBase.getNewsEntryById(news.getId())) {
                news.setRead(true);
            }
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        hotSpotHeader = new HotSpotHeader(this);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        zxListAdapter = new NewsListAdapter(this, null);
        zxListAdapter.addHeaderView(hotSpotHeader);
        zxListAdapter.setEmptyView(emptyView);
        rv.setAdapter(zxListAdapter);
        zxListAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        emptyView.setErrorClickListener(v -> initLoad(), null);
        zxListAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            NewsRes news = (NewsRes) zxListAdapter.getData().get(i);
            news.setRead(true);// 设置已阅读
            int type = news.getType();
            if (type == 6 || type == 3 || type == 5 ||
                    type == 2 || type == 1 || type == 4) {
                // Adapter positions count the header rows, so the header count is added to the
                // data index; only types 1 to 6 are redrawn to show the read state.
                zxListAdapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
            NewsHelper.showNews(this, news);
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstView = layout.findFirstVisibleItemPosition();
                // Any first visible position past 0 means the header at position 0 has scrolled
                // fully out, so the bar is made opaque and the title fully visible.
                if (firstView > 0) {
                    titleBar.setBackgroundResource(R.color.white);
                    tvTitle.setAlpha(1f);
                    hotSpotHeader.setMaskAlpha(1.0f);
                } else {
                    View view = layout.findViewByPosition(firstView);
                    // Fraction of the header scrolled past, measured against the header height
                    // minus the title bar. Example: height 600, title bar 150 and top -225 give
                    // 225/450 = 0.5, so the mask and the title alpha are both 0.5; top -90 gives
                    // 0.2, which hides the title.
                    float temp = Math.min(1f, (float) -view.getTop() / (float) (view.getHeight() - titleBarHeight));
                    //最小阈值0.1
                    if (temp <= 0.1f) {
                        temp = 0.1f;
                    }
                    if (1f == temp) {
                        //全白色
                        titleBar.setBackgroundResource(R.color.white);
                        tvTitle.setAlpha(1f);
                        hotSpotHeader.setMaskAlpha(1.0f);
                    } else {
                        //假透明
                        hotSpotHeader.setMaskAlpha(temp);
                        titleBar.setBackgroundResource(android.R.color.transparent);
                        if (temp <= 0.2f) {
                            tvTitle.setAlpha(0f);
                        } else {
                            tvTitle.setAlpha(temp);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            zxListAdapter.setEnableLoadMore(false);
            loadData(true);
        } else {
            // While a load is running, a pull only closes the refresh spinner instead of starting
            // a second request.
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }
}

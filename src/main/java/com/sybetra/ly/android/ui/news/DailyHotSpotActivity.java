/*
 * Shows today's hot search terms under a header image, with a title bar that starts transparent
 * and turns white as the header scrolls away. initViews sizes the title bar and builds the adapter
 * with its header, then sets the starting transparent look. initData then loads the list into the
 * adapter, or shows the empty layout in a loading, no-data or error state. Tapping a term records
 * it in search history and opens the search screen with it.
 */
package com.sybetra.ly.android.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.DailyHotSpotAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.HotNews;
import com.sybetra.ly.android.response.HotListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.news.search.NewsSearchActivity;
import com.sybetra.ly.android.util.self.NewsHistoryHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.DailyHotSpotHeader;

import java.util.List;

public class DailyHotSpotActivity extends BaseActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    private DailyHotSpotAdapter todayHotSpotAdapter;

    /**
     * Height of the title bar plus the status bar in pixels. The header scrolls its own height
     * minus this value before the bar turns fully white.
     */
    private int titleBarHeight = 0;

    private DailyHotSpotHeader dailyHotSpotHeader;

    public static void show(Context context){
        context.startActivity(new Intent(context,DailyHotSpotActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_hot_spot;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("今日热点").setBack(0);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);
        // Must run before setMaskAlpha below, because the header is created there.
        initAdapter();
        titleBar.setBackgroundResource(android.R.color.transparent);
        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_back, 0, 0, 0);
        // Matches what the scroll listener sets when the header is at rest: an alpha floor of 0.1,
        // a transparent bar and a white back icon.
        dailyHotSpotHeader.setMaskAlpha(0.1f);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<HotListRes> o = new BaseObserver<HotListRes>(this,false,false) {

            @Override
            protected void onSuccess(HotListRes res) {
                List<HotNews> list = res.getList();
                // A null or empty list shows the no-data state and leaves the adapter's data as it
                // was.
                if (list != null && list.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    todayHotSpotAdapter.setNewData(list);
                }else{
                    emptyLayout.setErrorType(EmptyLayout.NO_DATA);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getSearchHot(), o);
    }

    private void initAdapter() {
        dailyHotSpotHeader = new DailyHotSpotHeader(this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        todayHotSpotAdapter = new DailyHotSpotAdapter(this);
        todayHotSpotAdapter.addHeaderView(dailyHotSpotHeader);
        rv.setAdapter(todayHotSpotAdapter);

        // The clicked item's search name is used both for the history entry and as the search
        // query.
        todayHotSpotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotNews hotNews = (HotNews) adapter.getItem(position);
                NewsHistoryHelper.addHistory(hotNews.getSearchName());
                NewsSearchActivity.show(DailyHotSpotActivity.this, hotNews.getSearchName());
            }
        });
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the whole load, including the loading state.
                initData();
            }
        }, null);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 0) {//头部已滑出,显示白色标题栏背景
                    titleBar.setBackgroundResource(R.color.white);
                    tvTitle.setAlpha(1);
                    dailyHotSpotHeader.setMaskAlpha(1);
                    tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
                } else {
                    View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    // Fraction of the header's scroll range already passed. Example: with a header
                    // 600 px tall and titleBarHeight 150, a top of -225 gives 225 / 450 = 0.5. At
                    // top 0 the result is 0, which is raised to 0.1 below. From top -450 onward it
                    // is capped at 1.
                    float alpha = Math.min(1, ((float) -firstVisibleView.getTop()) / ((float) (firstVisibleView.getHeight() - titleBarHeight)));
                    if (alpha <= 0.1f) alpha = 0.1f;
                    // Exactly 1 means the header has scrolled far enough for the bar to sit over
                    // the list, so the same white style as in the off-screen case is applied.
                    if(1f == alpha){
                        titleBar.setBackgroundResource(R.color.white);
                        tvTitle.setAlpha(1);
                        dailyHotSpotHeader.setMaskAlpha(1);
                        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
                    }else{
                        dailyHotSpotHeader.setMaskAlpha(alpha);
                        titleBar.setBackgroundResource(android.R.color.transparent);
                        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_back, 0, 0, 0);
                        // The title stays hidden for the first part of the scroll and then fades
                        // in with alpha; at 0.5 in the example above it is half opaque.
                        if(alpha<=0.2f){
                            tvTitle.setAlpha(0);
                        }else{
                            tvTitle.setAlpha(alpha);
                        }
                    }
                }
            }
        });
    }

}

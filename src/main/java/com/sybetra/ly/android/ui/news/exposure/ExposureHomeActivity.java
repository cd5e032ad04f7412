/*
 * Paged list of exposure news with a header that opens the report form and an action that opens
 * the user's own reports. initLoad resets to the first page and clears the list. loadData fetches
 * one page of pageSize items, and the adapter's load-more callback calls loadData(false) for later
 * pages. After each success pageNo holds the next page to request. The loading flag stops initLoad
 * from starting while any request is in flight.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsListAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.NewsListRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.ExposureHeader;

public class ExposureHomeActivity extends BaseActivity {

    protected NewsListAdapter zxListAdapter;

    /**
     * Next page for load-more; it starts at 1 and advances only when a request succeeds.
     */
    private int pageNo = 1;

    private int pageSize = 15;

    /**
     * True while a request is pending; only initLoad checks it, and load-more calls do not.
     */
    private boolean loading = false;

    protected EmptyLayout emptyView;

    private LinearLayoutManager linearLayoutManager;
    private ExposureHeader header;

    @BindView(R.id.rv)
    public RecyclerView rv;

    public static void show(Context context) {
        Intent intent = new Intent(context, ExposureHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exposure_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBack(0).setTitle("曝光台").setAction("我的爆料");
        tvAction.setTextColor(ContextCompat.getColor(this, R.color.common_text_gray));
        initAdapter();

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExposureListActivity.show(ExposureHomeActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        initLoad();
    }

    protected void initAdapter() {
        header = new ExposureHeader(this);

        linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Inflated against the RecyclerView's parent without being attached, so its layout params
        // come from that parent while the adapter decides where it is shown.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        rv.setLayoutManager(linearLayoutManager);
        zxListAdapter = new NewsListAdapter(this, null);

        zxListAdapter.addHeaderView(header);
        zxListAdapter.setHeaderAndEmpty(true);
        // Hidden here, and first made visible in loadData's success callback.
        header.setVisibility(View.GONE);

        rv.setAdapter(zxListAdapter);
        zxListAdapter.setEmptyView(emptyView);

        zxListAdapter.setOnLoadMoreListener(() -> loadData(false), rv);

        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        }, null);

        header.setOnClickImpl(new ExposureHeader.OnClickImpl() {
            @Override
            public void onExposure() {
                ExposureEditActivity.startActivity(ExposureHomeActivity.this);
            }
        });

        // Child clicks open the tapped item through NewsHelper, and every data item is cast to
        // NewsRes for that call.
        zxListAdapter.setOnItemChildClickListener((adapter, view, position) -> NewsHelper.showNews(this, (NewsRes) zxListAdapter.getData().get(position)));
    }

    private void initLoad() {
        if (!loading) {
            pageNo = 1;
            zxListAdapter.setEnableLoadMore(false);
            // 3: loading state
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            // Clearing the data makes the adapter show the empty view, which was set to its
            // loading state just above.
            zxListAdapter.setNewData(null);
            loadData(true);
        }
    }

    private void loadData(final boolean refresh) {

        loading = true;
        BaseObserver<NewsListRes> observer = new BaseObserver<NewsListRes>(this, false, false) {
            @Override
            protected void onSuccess(NewsListRes data) {
                loading = false;
                // Worked example: a refresh succeeds, so pageNo is reset to 1 and then raised to
                // 2. The next load-more requests page 2 and leaves pageNo at 3. A failure leaves
                // pageNo unchanged, so the next load-more asks for the same page again.
                pageNo = refresh ? 1 : pageNo;
                if (header.getVisibility() == View.GONE) {
                    header.setVisibility(View.VISIBLE);
                }
                pageNo++;
                // The refresh flag and pageSize go to UIUtil.onSuccess together with the page's
                // items and the empty view.
                UIUtil.onSuccess(refresh, zxListAdapter, data.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.onFailure(refresh, zxListAdapter, emptyView);
            }
        };

        // A refresh always requests page 1, whatever pageNo holds; the "4" argument is passed as
        // it stands.
        addSubscription(MonitorApi.getInstance().getNews("4", refresh ? 1 : pageNo, pageSize), observer);
    }
}

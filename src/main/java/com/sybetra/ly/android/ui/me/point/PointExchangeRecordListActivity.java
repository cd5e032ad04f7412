/*
 * Lists every exchange record in a paged XRecyclerViewGif, fifty per page, with pull-to-refresh,
 * load-more and a retry view. All loads go through getRecordList, whose two flags pick the mode.
 * With both false it is a first load or retry and shows the full-screen overlay; isRefresh reloads
 * page one under the pull header; isLoadMore asks for the next page. pageNum is the state shared
 * between calls: it is changed before each request and stepped back when a load-more fails.
 * Tapping a row opens PointExchangeRecordDetailActivity with that record's id.
 */
package com.sybetra.ly.android.ui.me.point;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.PointExchangeRecordListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.PointExchangeRecord;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo_Hui313;
import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 兑换记录列表
 */
public class PointExchangeRecordListActivity extends MActivity implements View.OnClickListener {

    //分页加载参数
    private int pageNum = 1;

    private XRecyclerViewGif recyclerview;
    private LinearLayout lLayout_loading, lLayout_loading_retry;
    /**
     * This holds every row shown. A page-one result replaces it, load-more grows it, and the
     * adapter is built from it, so appending followed by notifyDataSetChanged shows the new rows.
     */
    private List<PointExchangeRecord> pointExchangeRecordList;
    private PointExchangeRecordListAdapter pointExchangeRecordListAdapter;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("兑换记录", true);

        lLayout_loading = findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = findViewById(R.id.lLayout_loading_retry);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);

        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh waits one second on a Handler bound to the calling thread's looper
                // before it requests, so the pull header stays up at least that long.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getRecordList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Load-more is requested at once, with no delay.
                getRecordList(false, true);
            }

        });
    }

    @Override
    protected void getData() {
        getRecordList(false, false);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_white_bg;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lLayout_loading_retry:
                getRecordList(false, false);
                break;
        }
    }

    //获取记录列表
    private void getRecordList(final boolean isRefresh, final boolean isLoadMore) {
        // Without a network, all three indicators are cleared and the method returns before
        // pageNum changes, so the next attempt asks for the same page.
        if (!DeviceUtil.isNetConnected(PointExchangeRecordListActivity.this)) {
            MToast.showShort(this, "无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }

        //分页加载参数
        if (isLoadMore) {
            // For example, after pages 1 and 2 have loaded, pageNum is 2. A load-more makes it 3,
            // and a failure steps it back to 2 so the next load-more asks for 3 again.
            pageNum++;
        } else {
            pageNum = 1;
            // Any page-one load clears the no-more state set by an empty load-more, so paging
            // works again after a refresh or retry.
            recyclerview.setNoMore(false);
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        OkGoUtil_Hui313.get(PointExchangeRecordListActivity.this, "记录列表", "https://page.points-app.example/lottery/api/integral/order/list", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The full-screen overlay is used only for a first load or retry; refresh and
                // load-more rely on the list's own header and footer.
                if (!isLoadMore && !isRefresh) {
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // All indicators are cleared before the response is checked, so they stop even
                // when the result is rejected.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();

                String result = response.body();
                MLog.d("记录列表返回结果：" + result);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointExchangeRecordListActivity.this, result);
                if (!resultInfo.isOK()) {
                    // A rejected load-more steps pageNum back, just as a network error does.
                    if (isLoadMore) pageNum--;
                    return;
                }

                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null) return;

                List<PointExchangeRecord> list = GsonUtil.stringToList(dataObj.optString("list"), PointExchangeRecord[].class);
                // For page one, a non-empty result replaces the list and gets a fresh adapter, and
                // an empty result hides the list.
                if (!isLoadMore) { // 下拉刷新
                    if (!CheckUtil.isListEmpty(list)) {
                        pointExchangeRecordList = list;

                        //设置适配器
                        pointExchangeRecordListAdapter = new PointExchangeRecordListAdapter(PointExchangeRecordListActivity.this, pointExchangeRecordList);
                        pointExchangeRecordListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(PointExchangeRecordListActivity.this, PointExchangeRecordDetailActivity.class);
                                intent.putExtra("recordId", pointExchangeRecordList.get(position-1).getId());

                                startActivity(intent);
                            }
                        });
                        recyclerview.setAdapter(pointExchangeRecordListAdapter);

                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                } else { // 加载更多
                    if (!CheckUtil.isListEmpty(list)) {
                        pointExchangeRecordList.addAll(list);
                        pointExchangeRecordListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty further page marks the end, which stops load-more until a
                        // page-one load resets it.
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a failed request every indicator is cleared. The list keeps its current
                // values, and a failed load-more steps pageNum back so the page is requested again.
                lLayout_loading.setVisibility(View.GONE);
                if (isLoadMore) pageNum--;
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }
}

/*
 * Shows the reward detail records as a paged list with a first load, a delayed pull-to-refresh and
 * load-more. All three paths go through getMyRewardDetailList, which checks the network, adjusts
 * the shared pageNum and requests one page of 50 rows. A first load or refresh swaps in a new
 * adapter, and a load-more appends to the existing one. The list, its adapter and pageNum are
 * fields that every callback reads and writes, so a load-more relies on an earlier successful
 * first load having created them.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.MyRewardDetailListAdapter;
import com.sybetra.ly.android.response.MyRewardDetailItem;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRewardDetailListActivity extends MActivity implements View.OnClickListener{
    private LinearLayout lLayout_loading;
    private LinearLayout lLayout_loading_retry;
    private XRecyclerViewGif recyclerview;
    /**
     * Rows behind the adapter: a non-empty first page replaces this list, and each later non-empty
     * page is appended to it in place.
     */
    private List<MyRewardDetailItem> myRewardDetailList;
    private MyRewardDetailListAdapter myRewardDetailListAdapter;
    /**
     * One-based page number sent as pageNo. It resets to 1 for a first load or refresh, rises
     * before each load-more, and drops back when that load-more fails.
     */
    private int pageNum = 1;
    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this,R.color.common_theme_black), ContextCompat.getColor(this,R.color.white), true);
        setTopBar("奖励明细", true);
        lLayout_loading = (LinearLayout) findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = (LinearLayout) findViewById(R.id.lLayout_loading_retry);
        recyclerview = (XRecyclerViewGif) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh request runs one second after the pull gesture, so the refresh
                // animation stays on screen at least that long.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMyRewardDetailList(true,false);
                    }
                }, 1000);            //refresh data here
            }

            @Override
            public void onLoadMore() {
                getMyRewardDetailList(false,true);
            }

        });
    }

    @Override
    protected void getData() {
        getMyRewardDetailList(false,false);
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_list_trans_status_bar_white_bg;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.lLayout_loading_retry:
                getMyRewardDetailList(false,false);
                break;
        }
    }

    /**
     * 获取我的奖励明细列表
     * @param isRefresh
     * @param isLoadMore
     */
    private void getMyRewardDetailList(final boolean isRefresh, final boolean isLoadMore) {
        // With no network the request is skipped but both list animations are stopped, so a pull
        // or load-more does not leave a spinner running. pageNum is untouched because this return
        // comes before it changes.
        if (!DeviceUtil.isNetConnected(this)){
            MToast.showShort(this,"无网络连接");
            lLayout_loading.setVisibility(View.GONE);
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }
        if (isLoadMore){
            pageNum++;//下拉加载更多时，分页参数+1
        }else{
            pageNum = 1;
            // Clearing the no-more flag lets load-more work again after an earlier empty page
            // turned it off.
            recyclerview.setNoMore(false);
        }
        Map<String,String> map = new HashMap<>();
        map.put("pageNo",String.valueOf(pageNum));
        // The page size is fixed, so load-more from page 2 sends pageNo=3 and pageSize=50.
        map.put("pageSize",String.valueOf(50));
        OkGoUtil.get(this, "我的奖励明细列表", "https://api.rewards.example/api/micro/activity/reward/desc/list", map, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The full-screen loading panel is only for a first load or retry; refresh and
                // load-more use the list's own animations.
                if (!isLoadMore && !isRefresh){
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();//关闭加载更多的动画
                recyclerview.refreshComplete();//关闭下拉刷新的动画
                String result = response.body();
                MLog.d("我的奖励明细列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(MyRewardDetailListActivity.this,result);
                // A non-OK result stops the animations and undoes a load-more page step; the
                // current list and adapter stay as they were.
                if (!resultInfo.isOK()){
                    if (isLoadMore){
                        pageNum--;
                    }
                    return;
                }
                // 成功获取数据
                List<MyRewardDetailItem> myRewardDetailListTmp = GsonUtil.stringToList(resultInfo.getData(), MyRewardDetailItem[].class);
                // For a first load or refresh, a non-empty page replaces the data with a fresh
                // adapter, while an empty page hides the list instead.
                if (!isLoadMore){//刷新数据
                    if (!CheckUtil.isListEmpty(myRewardDetailListTmp)){
                        myRewardDetailList = myRewardDetailListTmp;
                        myRewardDetailListAdapter = new MyRewardDetailListAdapter(MyRewardDetailListActivity.this,myRewardDetailList);
                        recyclerview.setAdapter(myRewardDetailListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);
                    }else{
                        recyclerview.setVisibility(View.GONE);
                    }
                }else{//加载更多
                    if (!CheckUtil.isListEmpty(myRewardDetailListTmp)){
                        // Appending to the same list object the adapter holds lets
                        // notifyDataSetChanged show the new rows without a new adapter.
                        myRewardDetailList.addAll(myRewardDetailListTmp);
                        myRewardDetailListAdapter.notifyDataSetChanged();
                    }else{
                        // An empty load-more page marks the end, so the list stops asking for more
                        // until the next first load or refresh clears the flag.
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
                // 获取数据失败
                if (isLoadMore){
                    // Stepping back keeps the next load-more on the failed page: if page 2 fails,
                    // pageNum returns to 1 and the next attempt asks for page 2 again.
                    pageNum--;
                }
                recyclerview.loadMoreComplete();//关闭加载更多的动画
                recyclerview.refreshComplete();//关闭下拉刷新的动画
            }
        });

    }
}

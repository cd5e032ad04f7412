/*
 * Lists rewards in one of two modes chosen by the "complete" intent extra, with a first load, a
 * delayed pull-to-refresh and load-more in pages of 50. The mode sets the title, decides whether
 * the right-hand link to the detail list shows, and is sent with every page request. Tapping a row
 * opens that reward's detail screen for a result; if that screen reports a claimed reward, the
 * list reloads from page 1. Paging state, the list and its adapter are fields shared by all
 * callbacks, and a load-more appends to what the last successful first load created.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.MyRewardListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.MyReward;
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

public class MyRewardListActivity extends MActivity implements View.OnClickListener{
    private TextView txt_right;
    private LinearLayout lLayout_loading;
    private LinearLayout lLayout_loading_retry;
    private XRecyclerViewGif recyclerview;
    /**
     * Rows behind the adapter. The item-click listener reads this field at tap time, so rows
     * appended by load-more can be opened too.
     */
    private List<MyReward> myRewardList;
    private MyRewardListAdapter myRewardListAdapter;
    /**
     * One-based page number sent as pageNo. It resets to 1 for a first load or refresh, rises
     * before each load-more, and drops back when that load-more fails.
     */
    private int pageNum = 1;
    /**
     * 0：邀请有奖，1：我的奖励
     */
    private int complete;
    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this,R.color.common_theme_black), ContextCompat.getColor(this,R.color.white), true);
        txt_right = (TextView) findViewById(R.id.txt_right);
        txt_right.setText("奖励明细");
        txt_right.setVisibility(View.GONE);
        lLayout_loading = (LinearLayout) findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = (LinearLayout) findViewById(R.id.lLayout_loading_retry);
        recyclerview = (XRecyclerViewGif) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);
        txt_right.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMyRewardList(true,false);
                    }
                }, 1000);            //refresh data here
            }

            @Override
            public void onLoadMore() {
                getMyRewardList(false,true);
            }

        });
    }

    @Override
    protected void init() {
        // With the extra absent the mode is 0, and any value other than 1 takes the same branch as
        // 0 below.
        complete = getIntent().getIntExtra("complete", 0);
        // This uses txt_right, so initView must already have looked it up before this method runs.
        if (complete ==1){//我的奖励
            setTopBar("我的奖励", true);
            txt_right.setVisibility(View.VISIBLE);
        }else{//0:邀请有奖
            setTopBar("邀请有奖", true);
            txt_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getData() {
        getMyRewardList(false,false);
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
                getMyRewardList(false,false);
                break;
            case R.id.txt_right:
                startActivity(new Intent(this,MyRewardDetailListActivity.class));
                break;
        }
    }

    /**
     * 获取我的奖励列表
     * @param isRefresh
     * @param isLoadMore
     */
    private void getMyRewardList(final boolean isRefresh, final boolean isLoadMore) {
        // With no network the request is skipped but both animations are stopped. pageNum is
        // untouched because this return comes before it changes.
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
        map.put("pageSize",String.valueOf(50));
        // The mode goes with every page, so paging and refreshes stay within the list chosen when
        // the screen opened.
        map.put("complete",String.valueOf(complete));
        OkGoUtil.get(this, "我的奖励列表", "https://api.rewards.example/api/micro/activity/reward/list", map, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The full-screen loading panel shows only for a first load, a retry or a reload
                // after a claimed reward; refresh and load-more use the list's own animations.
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
                MLog.d("我的奖励列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(MyRewardListActivity.this,result);
                // A non-OK result keeps the current list as it is; the animations are stopped
                // and a load-more page number is stepped back.
                if (!resultInfo.isOK()){
                    if (isLoadMore){
                        pageNum--;
                    }
                    return;
                }
                // 成功获取数据
                List<MyReward> myRewardListTmp = GsonUtil.stringToList(resultInfo.getData(), MyReward[].class);
                if (!isLoadMore){//刷新数据
                    // A non-empty first page replaces the data and adapter, while an empty page
                    // hides the list and leaves the old data in the field.
                    if (!CheckUtil.isListEmpty(myRewardListTmp)){
                        myRewardList = myRewardListTmp;
                        myRewardListAdapter = new MyRewardListAdapter(MyRewardListActivity.this,myRewardList);
                        recyclerview.setAdapter(myRewardListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);
                        // Each new adapter gets this listener. Load-more keeps the same adapter,
                        // so the listener stays in place across appended pages.
                        myRewardListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The reported position is one above the list index: a tap at
                                // position 1 opens the first reward in myRewardList.
                                MyReward myReward = myRewardList.get(position - 1);
                                Intent intent = new Intent(MyRewardListActivity.this, MyRewardDetailActivity.class);
                                intent.putExtra("activityId",myReward.getActivityId());
                                // Request code 301 is the value onActivityResult checks before
                                // deciding whether to reload.
                                startActivityForResult(intent,301);
                            }
                        });
                    }else{
                        recyclerview.setVisibility(View.GONE);
                    }
                }else{//加载更多
                    if (!CheckUtil.isListEmpty(myRewardListTmp)){
                        myRewardList.addAll(myRewardListTmp);
                        myRewardListAdapter.notifyDataSetChanged();
                    }else{
                        // An empty load-more page marks the end until the next first load or
                        // refresh clears the flag.
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
                // 获取数据失败
                if (isLoadMore){
                    // Stepping back makes the next load-more retry the same page: if page 3 fails,
                    // pageNum returns to 2 and the next attempt asks for 3 again.
                    pageNum--;
                }
                recyclerview.loadMoreComplete();//关闭加载更多的动画
                recyclerview.refreshComplete();//关闭下拉刷新的动画
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 301 result that came back OK with data can trigger a reload; a cancelled or
        // data-less return leaves the list unchanged.
        if (requestCode == 301){
            if (resultCode == Activity.RESULT_OK){
                if (data != null){
                    /**
                     * 是否已领取奖励
                     * true：已领取（领取奖励后退回，刷新界面数据）
                     */
                    boolean hasToReward = data.getBooleanExtra("hasToReward", false);
                    MLog.i("从奖励详情页面返回，hasToReward：" + hasToReward);
                    // A claimed reward triggers a full first load, which resets to page 1, clears
                    // the no-more flag and shows the loading panel.
                    if (hasToReward){
                        //刷新界面数据
                        getMyRewardList(false,false);
                    }
                }
            }
        }
    }
}

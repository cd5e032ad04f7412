/*
 * Shows the user's invite records as a paged, pull-to-refresh list, along with three summary
 * counts for shares, scans and successful invites. getData loads page one and the summary
 * together, and the retry view reruns it. A pull refresh reruns both after a one-second delay, and
 * reaching the list's end loads the next page. getRecordList has three modes set by its two flags:
 * first load, refresh and load-more. The modes differ in which indicator shows and in how the page
 * number and the shared list change.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.InviteRecordListAdapter;
import com.sybetra.ly.android.response.InviteRecord;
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

import org.json.JSONObject;

/**
 * 邀请记录列表
 */
public class InviteRecordListActivity extends MActivity implements View.OnClickListener {

    /**
     * lLayout_loading is the overlay shown only during the first load; clicking
     * lLayout_loading_retry reruns getData.
     */
    private LinearLayout lLayout_loading,lLayout_loading_retry;
    private TextView txt_share_num,txt_scan_num,txt_success_num;

    private XRecyclerViewGif recyclerview;
    /**
     * Page last requested; load-more raises it before the request and lowers it again if that
     * request fails.
     */
    private int pageNum = 1;

    /**
     * Replaced by each non-empty first page and appended to on load-more; the adapter is built
     * over this same list object, so appended rows show after notifyDataSetChanged.
     */
    private List<InviteRecord> inviteRecordList;
    private InviteRecordListAdapter inviteRecordListAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite_record_list;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this,R.color.common_theme_black),ContextCompat.getColor(this,R.color.white),true);
        setTopBar("邀请记录",true);

        lLayout_loading = findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = findViewById(R.id.lLayout_loading_retry);

        txt_share_num = findViewById(R.id.txt_share_num);
        txt_scan_num = findViewById(R.id.txt_scan_num);
        txt_success_num = findViewById(R.id.txt_success_num);

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list and the summary are both requested one second after the pull starts.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        getRecordList(true,false);
                        getRecordSummary();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getRecordList(false,true);
            }
        });
    }

    @Override
    protected void getData() {
        // Passing both flags as false selects first-load mode, the only mode that shows the
        // loading overlay.
        getRecordList(false,false);
        getRecordSummary();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_loading_retry:
                getData();
                break;
        }
    }

    //邀请记录列表
    private void getRecordList(boolean isRefresh,boolean isLoadMore) {
        // Without a network no request is sent and pageNum is left as it is; the overlay and both
        // list indicators are cleared so none of them keeps spinning.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this,"无网络连接");
            lLayout_loading.setVisibility(View.GONE);

            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }

        // The page number rises before the request and is rolled back when a load-more fails,
        // so the next try asks for the same page again.
        if (isLoadMore) {
            pageNum += 1;
        } else {
            pageNum = 1;
            // A new first page reopens load-more in case an earlier empty page had closed it.
            recyclerview.setNoMore(false);
        }

        Map<String,String> reqBody = new HashMap<>();
        // Captured so the callbacks can tell whether pageNum has moved since this request started.
        final int reqPage = pageNum;
        reqBody.put("pageNo",String.valueOf(pageNum));
        // The page size is fixed at 50 and is never compared with the result size; paging only
        // ends when a page comes back empty.
        reqBody.put("pageSize",String.valueOf(50));

        OkGoUtil.postJson(this, "邀请记录列表", "https://api.service.example/api/user/mine/invite/list", reqBody, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Refresh and load-more have their own indicators, so the overlay only covers the
                // first load.
                if (!isLoadMore && !isRefresh) {
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The indicators stop before the body is parsed, so they end even when the result
                // is rejected.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();

                String strBody = response.body();
                MLog.d("邀请记录列表返回结果：" + strBody);
                ResultInfo info = OkGoUtil.getResultInfo(InviteRecordListActivity.this, strBody);
                if (!info.isOK()) {
                    // Rolls back only if pageNum still equals this request's page. Example: a
                    // load-more raised it from 1 to 2, so a failure returns it to 1; if a refresh
                    // has reset it to 1 since then, nothing changes.
                    if (isLoadMore && pageNum == reqPage) pageNum -= 1;
                    return;
                }

                List<InviteRecord> tempList = GsonUtil.stringToList(info.getData(), InviteRecord[].class);
                if (!isLoadMore) {//刷新数据
                    // A non-empty first page replaces the list and gets a new adapter; an empty
                    // one hides the list view instead.
                    if (!CheckUtil.isListEmpty(tempList)) {
                        inviteRecordList = tempList;
                        inviteRecordListAdapter = new InviteRecordListAdapter(InviteRecordListActivity.this, inviteRecordList);
                        recyclerview.setAdapter(inviteRecordListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {//加载更多
                    // A non-empty page is appended to the list the adapter already shows; an empty
                    // page marks the end of the list.
                    if (!CheckUtil.isListEmpty(tempList)) {
                        inviteRecordList.addAll(tempList);
                        inviteRecordListAdapter.notifyDataSetChanged();
                    } else {
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network failures get the same guarded rollback as rejected results.
                if (isLoadMore && pageNum == reqPage) pageNum -= 1;
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }

    //邀请记录汇总
    private void getRecordSummary() {
        // The summary request sends no body.
        OkGoUtil.postJson(this, "邀请记录汇总", "https://api.service.example/api/user/mine/invite/info", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String strBody = response.body();
                MLog.d("邀请记录汇总返回结果：" + strBody);
                ResultInfo info = OkGoUtil.getResultInfo(InviteRecordListActivity.this,strBody);
                // A rejected result or a missing data object leaves all three counts as they were.
                if (!info.isOK()) return;

                JSONObject jsonData = GsonUtil.getDataObj(info.getData());
                if (jsonData == null) return;

                // optInt shows 0 for any count that is missing or not a number.
                txt_share_num.setText(String.valueOf(jsonData.optInt("shareCount",0)));
                txt_scan_num.setText(String.valueOf(jsonData.optInt("scanCodeCount",0)));
                txt_success_num.setText(String.valueOf(jsonData.optInt("successCount",0)));
            }
        });
    }

}

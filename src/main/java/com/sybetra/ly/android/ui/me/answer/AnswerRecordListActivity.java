/*
 * Shows the user's quiz history as a paged list in an XRecyclerView, 50 records per request. One
 * request method serves three cases, chosen by two flags: the first load or a retry (both false),
 * a pull-to-refresh (isRefresh) and a load-more (isLoadMore). pageNum is shared state across these
 * requests. It is bumped before a load-more and reset to 1 otherwise, then stepped back when a
 * load-more fails. The full-screen loading and retry panels are only used for the first-load case,
 * while refresh and load-more rely on the list's own indicators.
 */
package com.sybetra.ly.android.ui.me.answer;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.AnswerRecordListAdapter;
import com.sybetra.ly.android.response.AnswerRecord;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 答题战绩列表
 */
public class AnswerRecordListActivity extends MActivity implements View.OnClickListener {
    private LinearLayout lLayout_loading;
    private LinearLayout lLayout_loading_retry;

    private XRecyclerView recyclerview;
    private List<AnswerRecord> answerRecordList;
    private AnswerRecordListAdapter answerRecordListAdapter;

    /**
     * 1-based page index sent as "pageNum". After two successful load-mores it is 3.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_answer_record_list;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black),
                ContextCompat.getColor(this, R.color.white), true);

        setTopBar("战绩", true);

        lLayout_loading = (LinearLayout) findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = (LinearLayout) findViewById(R.id.lLayout_loading_retry);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setFootViewText("", "");
    }

    @Override
    protected void initListener() {
        lLayout_loading_retry.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh request is delayed by 1000 ms on a new main-thread Handler, so the
                // pull indicator stays visible at least that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAnswerTypeList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getAnswerTypeList(false, true);
            }
        });
    }

    @Override
    protected void init() {
        initAdapter();
    }

    @Override
    protected void getData() {
        // The first load and the retry tap both pass (false, false), which resets paging and uses
        // the full-screen loading panel.
        getAnswerTypeList(false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_loading_retry:
                getAnswerTypeList(false, false);
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        answerRecordList = new ArrayList<>();
        answerRecordListAdapter = new AnswerRecordListAdapter(this, answerRecordList);
        recyclerview.setAdapter(answerRecordListAdapter);
    }

    /**
     * 答题战绩列表
     */
    private void getAnswerTypeList(final boolean isRefresh, final boolean isLoadMore) {
        // Example: with pageNum at 2, a load-more asks for page 3. Any other call goes back to
        // page 1 and clears the list's no-more state, so load-more works again after a refresh.
        if (isLoadMore)
            pageNum++;
        else {
            pageNum = 1;
            recyclerview.setNoMore(false);
        }

        Map<String, String> params = new HashMap<>();
        params.put("userno", PrefsHelper.getUserId(this));
        params.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed at 50 records per request.
        params.put("pageSize", String.valueOf(50));

        OkGoUtil_Hui313.get(this, "答题战绩列表", "https://page.quiz-service.example/answer/app/getRecords", params,
                new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // Refresh and load-more already show their own indicators, so the
                        // full-screen panel appears only for the first-load case.
                        if (!isLoadMore && !isRefresh) {
                            lLayout_loading.setVisibility(View.VISIBLE);
                            lLayout_loading_retry.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both list indicators are stopped whichever kind of request this was, so
                        // neither stays spinning.
                        recyclerview.loadMoreComplete();
                        recyclerview.refreshComplete();
                        lLayout_loading.setVisibility(View.GONE);

                        String content = response.body();
                        MLog.d("答题战绩列表返回结果：" + content);
                        ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerRecordListActivity.this, content);
                        if (!resultInfo.isOK()) {
                            // Stepping pageNum back means the next load-more asks for the same
                            // page again, e.g. a failed request for page 3 leaves pageNum at 2.
                            if (isLoadMore) pageNum--;
                            if (!isLoadMore && !isRefresh) {
                                lLayout_loading_retry.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        JSONObject obj = GsonUtil.getDataObj(resultInfo.getData());
                        if (obj == null) {
                            if (!isLoadMore && !isRefresh) {
                                lLayout_loading_retry.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        // The records come from the "list" field, which is read as a string and
                        // turned into AnswerRecord objects.
                        List<AnswerRecord> data = GsonUtil.stringToList(
                                obj.optString("list", ""), AnswerRecord[].class);

                        if (isLoadMore) {
                            if (!CheckUtil.isListEmpty(data)) {
                                answerRecordList.addAll(data);
                                answerRecordListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page on load-more marks the end of the list, and this
                                // lasts until the next non-load-more call resets it.
                                recyclerview.setNoMore(true);
                            }
                        } else {
                            if (!CheckUtil.isListEmpty(data)) {
                                // A non-empty first page or refresh replaces all rows instead of
                                // appending, so duplicates from earlier pages do not build up.
                                answerRecordList.clear();
                                answerRecordList.addAll(data);
                                answerRecordListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page shows the retry panel. On a refresh the
                                // existing rows are not cleared.
                                lLayout_loading_retry.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error rolls back a load-more the same way as a non-OK result.
                        // The retry panel is only offered for the first-load case.
                        if (isLoadMore) pageNum--;
                        recyclerview.loadMoreComplete();
                        recyclerview.refreshComplete();
                        lLayout_loading.setVisibility(View.GONE);

                        if (!isLoadMore && !isRefresh) {
                            lLayout_loading_retry.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}

/*
 * Shows a pull-to-refresh list of answer categories fetched from the server for the stored user.
 * Tapping a category opens a preview screen, and the top bar's right text opens a record list.
 * initListener and initAdapter use the views found in initView, so initView has to run first.
 * getData performs the first fetch with the loading overlay, and later fetches come only from the
 * pull-down gesture. Every fetch goes through getAnswerTypeList, which refills one list held by
 * this activity in place and then redraws the adapter.
 */
package com.sybetra.ly.android.ui.me.answer;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.AnswerTypeListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.AnswerType;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnswerTypeListActivity extends MActivity implements View.OnClickListener {

    private TextView txt_right;
    private LinearLayout lLayout_loading;
    private XRecyclerView recyclerview;

    /**
     * Created once in initAdapter and never reassigned; each successful fetch clears and refills
     * this same object before notifying the adapter.
     */
    private List<AnswerType> answerTypeList;    //答题列表
    private AnswerTypeListAdapter answerTypeListAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_answer_type_list;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        super.setTopBar("答题", true);
        txt_right = findViewById(R.id.txt_right);
        txt_right.setText("战绩");
        lLayout_loading = findViewById(R.id.lLayout_loading);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Empty footer texts and disabled load-more leave pull-down refresh as the only reload
        // path, which is why onLoadMore below does nothing.
        recyclerview.setFootViewText("", "");
        recyclerview.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initListener() {
        txt_right.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refetch is posted 1000 ms later, so the refresh header stays visible for at
                // least one second before the request starts; refreshComplete in the callbacks
                // then hides it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAnswerTypeList(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void init() {
        initAdapter();
    }

    @Override
    protected void getData() {
        getAnswerTypeList(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_right:
                startActivity(new Intent(AnswerTypeListActivity.this, AnswerRecordListActivity.class));
                break;
        }
    }

    private void initAdapter() {
        answerTypeList = new ArrayList<>();
        answerTypeListAdapter = new AnswerTypeListAdapter(AnswerTypeListActivity.this, answerTypeList);
        recyclerview.setAdapter(answerTypeListAdapter);
        answerTypeListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AnswerTypeListActivity.this, AnswerPreviewActivity.class);
                // The adapter position is reduced by one before indexing the list, treating row 0
                // as a non-item row, so the first category at position 1 maps to index 0. The item
                // travels as Serializable under "answerType", so the cast throws if AnswerType
                // does not implement Serializable.
                intent.putExtra("answerType", (Serializable) answerTypeList.get(position - 1));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取答题类别列表
     */
    private void getAnswerTypeList(final boolean isRefresh) {
        Map<String, String> mapParam = new HashMap<>();
        // The user id read from PrefsHelper is the only request parameter, sent as "userno".
        mapParam.put("userno", PrefsHelper.getUserId(AnswerTypeListActivity.this));
        OkGoUtil_Hui313.get(AnswerTypeListActivity.this, "答题类别列表", "https://page.appserver.example/answer/app/getType", mapParam, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // A pull-down refresh already shows the list header, so only the first load
                // (isRefresh false) shows the full loading overlay.
                if (!isRefresh) {
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Both callbacks hide the overlay and end the refresh header before anything else,
                // so even a rejected result leaves the screen idle.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.refreshComplete();

                String result = response.body();
                MLog.d("答题类别列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerTypeListActivity.this, result);
                // When OkGoUtil.getResultInfo reports a failure, the method returns before
                // clear(), so the categories already shown stay on screen.
                if (!resultInfo.isOK()) {
                    return;
                }
                // From here the old items are dropped even if the data object or its "firstlist"
                // array is missing or empty. For example, a reply with an empty firstlist replaces
                // three shown categories with none once notifyDataSetChanged runs.
                answerTypeList.clear();
                JSONObject jsonObject = GsonUtil.getDataObj(resultInfo.getData());
                if (null != jsonObject) {
                    List<AnswerType> answerTypes = GsonUtil.stringToList(jsonObject.optString("firstlist", ""), AnswerType[].class);
                    if (!CheckUtil.isListEmpty(answerTypes)) {
                        answerTypeList.addAll(answerTypes);
                    }
                }
                answerTypeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only resets the loading indicators and leaves the current list
                // unchanged.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.refreshComplete();
            }
        });
    }
}

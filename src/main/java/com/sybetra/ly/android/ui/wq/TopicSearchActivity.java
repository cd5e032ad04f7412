/*
 * Searches topics as the user types. Each text change sends a first-page POST request with the
 * text as a title filter, and the reply replaces the list shown in the XRecyclerViewGif.
 * Pull-to-refresh reloads page one after a one-second delay, and load-more appends the next page.
 * The fields pageNum, paramSearchContent, topicList and topicSearchListAdapter are shared between
 * the listeners and the asynchronous request callbacks. The adapter and its item-click listener
 * are created only when a successful, non-empty first-page reply arrives. Tapping cancel finishes
 * the activity, and pausing hides the soft keyboard.
 */
package com.sybetra.ly.android.ui.wq;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.TopicSearchListAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.model.wq.Topics;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索话题
 */
public class TopicSearchActivity extends MActivity implements View.OnClickListener {

    private EditText edit_search;
    private TextView txt_cancel;

    private XRecyclerViewGif recyclerview;
    /**
     * Page number of the latest request. Every request that is not a load-more resets it to 1,
     * load-more increments it, and a failed load-more decrements it while it still matches the
     * page that was sent.
     */
    private int pageNum = 1;

    /**
     * 输入的搜索词
     */
    private String paramSearchContent = "";
    private TopicSearchListAdapter topicSearchListAdapter;
    /**
     * Backing list of the current adapter. A first-page reply replaces it, load-more appends to it
     * in place, and the item-click listener reads it to map a clicked position to a topic id.
     */
    private List<Topics> topicList;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_topic_search;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("搜索话题", true);

        edit_search = findViewById(R.id.edit_search);
        txt_cancel = findViewById(R.id.txt_cancel);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        txt_cancel.setOnClickListener(this);

        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms on a Handler before requesting page one, so the request uses
                // whatever search text is current when the delay ends.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getTopicList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Goes through getTopicList with isLoadMore true, which advances pageNum before
                // sending.
                getTopicList(false, true);
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke sends a new first-page request. Replies for text other than the
                // current text are dropped, so a slower earlier reply cannot replace a later one.
                paramSearchContent = s.toString();
                // When CheckUtil reports the text blank, no request is sent and the list is only
                // hidden; the adapter keeps its previous items.
                if (!CheckUtil.stringIsBlank(paramSearchContent)) {
                    getTopicList(false, false);
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel: {
                finish();
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for the focused view so it does not stay open when the activity
        // leaves the foreground.
        DeviceUtil.hideSoftInput(this, getCurrentFocus());
    }

    /**
     * Sends one page request. isLoadMore alone decides whether the reply is appended to the list
     * or replaces it starting from page one.
     */
    private void getTopicList(final boolean isRefresh, final boolean isLoadMore) {
        // Offline: ends both the load-more and refresh spinners so the list does not stay in a
        // loading state, and leaves pageNum unchanged.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this, "无网络连接");
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }
        if (isLoadMore) {
            // The page number goes up before the request and is rolled back if that load-more
            // fails, so the next attempt asks for the same page. An empty reply does not roll it back.
            pageNum++;
        } else {
            // A new first-page load clears the no-more flag, so load-more works again for the new
            // query.
            pageNum = 1;
            recyclerview.setNoMore(false);
        }
        // Captures the page and text at send time; the callbacks compare them with the live fields
        // when the reply arrives.
        final int requestPageNum = pageNum;
        final String requestSearchContent = paramSearchContent;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNum));
        // Each request asks for 50 items with type 3.
        params.put("pageSize", String.valueOf(50));
        params.put("type", "3");
        // The title is sent only for non-blank text, so a refresh after the field is cleared asks
        // for page one with no title filter.
        if (!CheckUtil.stringIsBlank(paramSearchContent)) {
            params.put("title", paramSearchContent);
        }
        OkGoUtil.postJson(this,
                "话题列表",
                "https://api.topics.example/api/micro/topic",
                params,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The spinners are stopped before the staleness check, so a dropped reply
                        // still ends the loading state.
                        recyclerview.loadMoreComplete();
                        recyclerview.refreshComplete();
                        // Example: the user types "a" and then "ab". If the reply for "a" arrives
                        // after the field reads "ab", it returns here and leaves the list
                        // untouched.
                        if (!requestSearchContent.equals(paramSearchContent)) {
                            return;
                        }
                        String responseStr = response.body();
                        MLog.d("话题列表返回结果：" + responseStr);
                        ResultInfo resultInfo = OkGoUtil.getResultInfo(TopicSearchActivity.this, responseStr);
                        if (resultInfo.isOK()) {
                            JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                            // A reply without a data object returns without changing the list or
                            // pageNum.
                            if (dataObj == null) {
                                return;
                            }
                            // The topicList entry inside the data object is parsed into Topics
                            // items.
                            List<Topics> newTopicList = GsonUtil.stringToList(dataObj.optString("topicList"), Topics[].class);
                            // A first page builds a fresh adapter and click listener over the new
                            // list instead of updating the old adapter.
                            if (!isLoadMore) {
                                if (!CheckUtil.isListEmpty(newTopicList)) {
                                    topicList = newTopicList;
                                    topicSearchListAdapter = new TopicSearchListAdapter(TopicSearchActivity.this, topicList);
                                    recyclerview.setAdapter(topicSearchListAdapter);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    topicSearchListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                                        @Override
                                        public void onItemClick(View itemView, int position) {
                                            // the list view counts its header row, so item positions start at 1
                                            TopicDetailActivity.startActivity(TopicSearchActivity.this, topicList.get(position-1).id);
                                        }
                                    });
                                } else {
                                    // An empty first page hides the list rather than showing an
                                    // empty one.
                                    recyclerview.setVisibility(View.GONE);
                                }
                            } else {
                                if (!CheckUtil.isListEmpty(newTopicList)) {
                                    // Appends to the list the adapter already holds, then redraws
                                    // the whole list.
                                    topicList.addAll(newTopicList);
                                    topicSearchListAdapter.notifyDataSetChanged();
                                } else {
                                    // Marks the end of the results so load-more stops being
                                    // offered until the next first-page load.
                                    recyclerview.setNoMore(true);
                                }
                            }
                        } else if (isLoadMore && pageNum == requestPageNum) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        recyclerview.loadMoreComplete();
                        recyclerview.refreshComplete();
                        // Applies the same guarded rollback on a network or HTTP error.
                        if (isLoadMore && pageNum == requestPageNum) {
                            pageNum--;
                        }
                    }
                }
        );
    }
}

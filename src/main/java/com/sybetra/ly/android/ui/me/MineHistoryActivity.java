/*
 * Shows the news reading history stored on the device and lets the user select and delete entries.
 * A background task reads the entries from NewsDataBase, parses each stored JSON string into a
 * NewsRes, labels it with its date, and fills the data list shown by the adapter. The title action
 * switches edit mode on and off. In edit mode the select-all/delete bar is shown, and tapping a
 * row toggles its check mark instead of opening the news. Delete removes the checked items from
 * the list first and then from the database by id. The screen opens only for a logged-in user.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsReadHistoryAdapter;
import com.sybetra.ly.android.dao.domain.NewsEntry;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_ll)
    RelativeLayout mEditLayout;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.del)
    TextView del;

    private EmptyLayout emptyView;


    private boolean isFilter = false;
    private NewsReadHistoryAdapter mAdapter;
    /**
     * This list is handed to the adapter. The task, the select methods and delete change it in
     * place and then notify the adapter.
     */
    private List<NewsRes> data = new ArrayList<>();

    /**
     * When no user is logged in, the login screen is opened for a result with request code 1003
     * and the history screen is not started.
     */
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }

        activity.startActivity(new Intent(activity, MineHistoryActivity.class));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The action text also holds the edit-mode state: "编辑" means normal mode and "取消" means
        // editing.
        setTitle("历史").setBack(0).setAction("编辑");
        mEditLayout.setVisibility(View.GONE);

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode clears every check mark. Entering it resets the select-all
                // label to "全选".
                if ("取消".equals(tvAction.getText().toString())) {
                    setAction("编辑");
                    mEditLayout.setVisibility(View.GONE);
                    mAdapter.setMultipleMode(false);
                    cancelCheck();
                    mAdapter.notifyDataSetChanged();
                } else {
                    setAction("取消");
                    mEditLayout.setVisibility(View.VISIBLE);
                    selectAll.setText("全选");
                    mAdapter.setMultipleMode(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        initAdapter();
    }

    private void cancelCheck() {
        for (NewsRes res : data) {
            res.setChecked(false);
        }
    }

    private void checkAll() {
        for (NewsRes res : data) {
            res.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        //加载阅读历史
        loadData();
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        mAdapter = new NewsReadHistoryAdapter(this);
        mAdapter.setNewData(data);

        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsRes item = (NewsRes) adapter.getItem(position);
                if (R.id.ly_content == view.getId()) {
                    // Edit mode is detected from the bar's visibility; there is no separate flag.
                    if (mEditLayout.getVisibility() == View.VISIBLE) {
                        // Only this row and the delete count are refreshed.
                        item.setChecked(!item.isChecked());
                        mAdapter.notifyItemChanged(position);

                        updateCount();
                    } else {
                        NewsHelper.showNews(MineHistoryActivity.this, item);
                    }

                }
            }
        });


    }

    private int getSelectCount() {
        int count = 0;
        for (NewsRes res : data) {
            if (res.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Example: three checked items give "删除(3)"; none gives the plain "删除".
     */
    private void updateCount() {
        int count = getSelectCount();
        if (count == 0) {
            del.setText("删除");
        } else {
            del.setText("删除(" + count + ")");
        }
    }

    /**
     * doInBackground runs off the main thread and only builds a new list. onPreExecute and
     * onPostExecute run on the main thread and are the only places here that touch data and the
     * views.
     */
    class HistoryAsynckTask extends AsyncTask<String, String, List<NewsRes>> {


        @Override
        protected List<NewsRes> doInBackground(String... strings) {
            List<NewsRes> mData = new ArrayList<>();
            List<NewsEntry> newsList = NewsDataBase.getNewsEntrys();
            if (newsList != null) {
                for (NewsEntry entry : newsList) {
                    // Entries for which fromJson returns null are skipped.
                    NewsRes news = GsonUtil.fromJson(entry.getList(), NewsRes.class);
                    String todayDate = DateUtil.getDate(new Date(), "yyyy-MM-dd");

                    if (news != null) {
                        String currentDate = DateUtil.getDate(entry.getUpdateTime(), "yyyy-MM-dd");
                        // An entry updated on the same calendar date as now is labeled "今天". Any
                        // other entry keeps its yyyy-MM-dd string.
                        if (todayDate.equals(currentDate)) {
                            currentDate = "今天";
                        }
                        news.setUpdateData(currentDate);

                        mData.add(news);
                    }

                }
            }
            return mData;
        }

        @Override
        protected void onPreExecute() {
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            // The list is cleared before the read, so a reload does not duplicate rows.
            data.clear();
            mAdapter.notifyDataSetChanged();

        }

        @Override
        protected void onPostExecute(List<NewsRes> results) {
            // The no-data state is set after every load, whether or not any results came back.
            emptyView.setErrorType(EmptyLayout.NO_DATA);

            data.addAll(results);
            mAdapter.notifyDataSetChanged();

        }
    }

    private void loadData() {
        // A new task is created on each call, because an AsyncTask instance can be executed only
        // once.
        new HistoryAsynckTask().execute();
    }


    @OnClick({R.id.select_all, R.id.del})
    public void onViewClicked(View view) {
        //全选 删除
        switch (view.getId()) {
            case R.id.select_all:
                selectAll();
                break;
            case R.id.del:
                delete();
                break;
        }
    }

    /**
     * The label alternates between "全选" and "反选". In the second state every check is cleared;
     * items are not inverted one by one.
     */
    private void selectAll() {
        if ("全选".equals(selectAll.getText().toString())) {
            selectAll.setText("反选");
            checkAll();
            updateCount();
        } else {
            selectAll.setText("全选");
            cancelCheck();
            updateCount();
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * One pass collects the checked items and their ids. The list and views update before the
     * database delete, which is skipped when nothing is checked and runs on the calling thread.
     */
    private void delete() {
        List<String> ids = new ArrayList<>();
        List<NewsRes> checkNews = new ArrayList<>();
        for (NewsRes item : data) {
            if (item.isChecked()) {
                ids.add(item.getId());
                checkNews.add(item);
            }
        }

        data.removeAll(checkNews);
        mAdapter.notifyDataSetChanged();
        updateCount();

        if (ids.size() > 0)
            NewsDataBase.deleteNewsByIds(ids);

    }
}

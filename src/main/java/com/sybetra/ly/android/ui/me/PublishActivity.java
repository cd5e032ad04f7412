/*
 * Lists the logged-in user's published content in a paged list with pull-to-refresh and load-more,
 * and adds an edit mode for deleting several items at once. The isFilter flag is the mode:
 * entering or leaving it copies the flag onto every loaded item and shows or hides the edit bar,
 * and loadData copies it again onto items that arrive while editing. Checked items are gathered
 * into a delete request and into delContentList, and they leave the local list only after the
 * server reports success. Refresh and initial loads are skipped while a request is running.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.mine.PublicContentAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.mine.PublicAndHistoryContent;
import com.sybetra.ly.android.request.MineDelContentReq;
import com.sybetra.ly.android.response.MinePublicRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.wq.TopicCommentDetailActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布的内容
 */
public class PublishActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These view fields are filled by PublishActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_ll)
    RelativeLayout mEditLayout;
    @BindView(R.id.del)
    TextView mDelTv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private PublicContentAdapter mAdapter;

    private EmptyLayout emptyView;
    /**
     * The next page to ask for on load-more. A refresh always asks for page 1, and each successful
     * load moves this one page ahead.
     */
    private int page = 1;
    /**
     * Passed both to the request and to UIUtil.onSuccess together with the returned list.
     */
    private int pageSize = 15;
    /**
     * Set when loadData starts and cleared on success or failure. initLoad and onRefresh check it,
     * but onLoadMoreRequested does not.
     */
    private boolean loading = false;

    /**
     * True while the list is in edit mode. Each item gets its own isFilter copy, so this value
     * must be pushed onto the items whenever it changes.
     */
    private boolean isFilter = false;
    /**
     * Holds the exact item objects sent in the latest delete request, so the success callback can
     * remove those same objects from the adapter.
     */
    private List<MinePublicRes.PublicContent> delContentList = new ArrayList<>();

    /**
     * When not logged in, this opens the login screen for result with request code 1003 and
     * returns without opening this screen.
     */
    public static void startActivity(Activity activity) {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(activity, 1003);
            return;
        }
        Intent intent = new Intent(activity, PublishActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("发表的内容").setBack(0).setAction("编辑");

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single action button toggles the mode: its label reads "取消" while editing
                // and "编辑" otherwise.
                if (isFilter) {
                    //当前是多选的状态，取消操作
                    resetView();
                } else {
                    //点击了编辑
                    isFilter = true;
                    setAction("取消");//切换按钮名字
                    //拿到对应的集合数据
                    for (PublicAndHistoryContent content : mAdapter.getData()) {
                        content.isFilter = isFilter;
                    }
                    mEditLayout.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // initAdapter must run first, because resetView walks mAdapter's data and mAdapter stays
        // null until initAdapter creates it.
        initAdapter();
        resetView();
    }

    /**
     * Leaves edit mode. It is also used once at startup to put the button label and edit bar into
     * their initial state.
     */
    private void resetView() {
        //退出编辑状态，隐藏编辑栏
        isFilter = false;
        setAction("编辑");
        // Items loaded later take the current isFilter when they arrive; only items present now
        // are updated.
        for (PublicAndHistoryContent content : mAdapter.getData()) {
            content.isFilter = isFilter;
        }
        mEditLayout.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {
        // The first load goes through initLoad, so the empty view shows its loading state while
        // page 1 is fetched.
        initLoad();
    }

    /**
     * Marks every loaded item as checked, not only the visible ones. For example, after two pages
     * of 15 items the label reads "删除(30)".
     */
    @OnClick(R.id.select_all)
    public void selectAll() {
        //全部选中
        for (PublicAndHistoryContent content : mAdapter.getData()) {
            content.isCheck = true;
            mAdapter.notifyDataSetChanged();
        }
        mDelTv.setText("删除(" + mAdapter.getData().size() + ")");
    }

    /**
     * Sends one request for every item whose isCheck is set. Each adapter item is cast to
     * MinePublicRes.PublicContent, so the list may only hold that type.
     */
    @OnClick(R.id.del)
    public void delContent() {
        //构建一个删除的请求
        MineDelContentReq req = new MineDelContentReq();
        // Both collections start empty, so only this click's selection is sent and later removed.
        req.deleteIds.clear();
        delContentList.clear();
        for (PublicAndHistoryContent content : mAdapter.getData()) {
            MinePublicRes.PublicContent publicContent = (MinePublicRes.PublicContent) content;
            if (publicContent.isCheck) {
                req.deleteIds.add(publicContent.id);
                delContentList.add(publicContent);
            }
        }
        // On success the screen first leaves edit mode, then removes the gathered objects from the
        // adapter's list and redraws it. Nothing is removed locally when the request fails.
        addSubscription(MonitorApi.getInstance().delMineContent(req), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                CToast.showShort(PublishActivity.this, "操作成功！");
                resetView();
                mAdapter.getData().removeAll(delContentList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        //异常界面
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is running starts no second load. It only resets the
                // refresh indicator through UIUtil.
                if (!loading) {
                    page = 1;
                    mAdapter.setEnableLoadMore(false);
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // The adapter starts with no data, and loadData fills it through UIUtil.
        mAdapter = new PublicContentAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until a load has gone through UIUtil.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        //点击条目CheckBox切换
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox box = view.findViewById(R.id.checkbox);
                box.toggle();
                PublicAndHistoryContent app = (PublicAndHistoryContent) adapter.getItem(position);
                app.isCheck = box.isChecked();
            }
        });
        //编辑状态下切换选中，否则打开详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside edit mode a tap opens the detail screen for the item's id. In edit mode
                // the tap flips the row's checkbox and stores its new state on the item, which is
                // the flag delContent reads.
                if (!isFilter) {
                    MinePublicRes.PublicContent app = (MinePublicRes.PublicContent) adapter.getItem(position);
                    TopicCommentDetailActivity.startActivity(PublishActivity.this, app.id);
                } else {
                    CheckBox box = view.findViewById(R.id.checkbox);
                    box.toggle();
                    PublicAndHistoryContent app = (PublicAndHistoryContent) adapter.getItem(position);
                    app.isCheck = box.isChecked();
                }
            }
        });
    }

    /**
     * A refresh requests page 1 whatever the value of page. Trace: a refresh succeeds, page goes
     * to 1 then 2, so the next load-more asks for page 2, and if that succeeds page becomes 3.
     */
    private void loadData(final boolean refresh) {
        loading = true;
        addSubscription(MonitorApi.getInstance().getMinePublicContent(refresh ? 1 : page, pageSize), new BaseObserver<MinePublicRes>(this) {
            @Override
            protected void onSuccess(MinePublicRes minePublicRes) {
                loading = false;
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, swipeRefreshLayout, mAdapter, minePublicRes.myNoteDTOList, emptyView, pageSize);
                // Newly appended items arrive without the edit flag, so while editing the flag is
                // copied onto the whole list again.
                if (isFilter) {
                    for (PublicAndHistoryContent content : mAdapter.getData()) {
                        content.isFilter = isFilter;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                super.onFailure(e, errCode);
                // page is left unchanged on failure, so the next load-more asks for the same page
                // again.
                loading = false;
                UIUtil.onFailure(refresh, swipeRefreshLayout, mAdapter, emptyView);
            }
        });
    }

    /**
     * This does nothing while a load is running. Otherwise it resets to page 1, turns off
     * load-more and shows the loading state before refreshing.
     */
    private void initLoad() {
        if (!loading) {
            page = 1;
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}

/*
 * Shows a special topic. It reads the topic id from the launch extras, fetches the topic detail
 * from the server and presents it in a SpecialHeader placed as the header of the inherited comment
 * list. Loading and network failure are shown through emptyLayout, and tapping the error repeats
 * the fetch. After a successful fetch the comments are loaded. From then on, the header's comment
 * count is kept in step locally as comments are posted or deleted, without asking the server
 * again.
 */
package com.sybetra.ly.android.ui.news.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.response.SpecialRes;
import com.sybetra.ly.android.ui.news.detail.SpecialTopicDetailShareActivity;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.SpecialHeader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * 专题详情
 */
public class SpecialTopicActivity extends SpecialTopicDetailShareActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.slidingTabs)
    NewTabLayout slidingTabs;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    private SpecialHeader specialHeader;
    /**
     * Comment total taken from the server detail, then raised by one for each posted comment and
     * lowered for each deletion, never below zero.
     */
    private int totalCount = 0;

    /**
     * The id goes under the extra key "id", which initExtra reads back.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_top_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("");
        Bundle bundle = getIntent().getExtras();
        // An extra named "data" holding a JSON object sets id from that object's dataId string.
        if (bundle != null && bundle.containsKey("data")) {
            if (bundle.containsKey("data")) {
                String data = bundle.get("data").toString();
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(data);
                id = jsonObject.get("dataId").getAsString();
            }
        }
        setActionDrawable(R.drawable.menu_ic);
        dataType = "SPECIAL";
        setBack(0);
        initAdapter();
        // The action button stays disabled until loadDetail succeeds and sets the detail it works
        // on.
        tvAction.setEnabled(false);
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        }, null);
        lyMenu.setVisibility(View.GONE);
        titleBar.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    @Override
    protected void initExtra() {
        id = getIntent().getExtras().getString("id");
    }

    private void loadDetail() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        addSubscription(MonitorApi.getInstance().getSpecialDetail(id), new BaseObserver<SpecialRes>(this, false, true) {
            @Override
            protected void onSuccess(SpecialRes data) {
                detail = data;
                setTitle(data.getTitle());
                isCollection = data.isCollect();
                authorId = detail.getAuthorId();
                tvAction.setEnabled(true);
                totalCount = data.getCommentCount();
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                tagRead(data.getNewsList());
                specialHeader.loadData(data);
                initLoadComment();
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * A news item counts as read when the local news database has an entry with its id; a null
     * list is skipped.
     */
    public void tagRead(List<NewsRes> resList) {
        if (resList != null) {
            for (NewsRes res : resList) {
                if (NewsDataBase.getNewsEntryById(res.getId()) != null) {
                    res.setRead(true);
                }
            }
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        specialHeader = new SpecialHeader(this);
        specialHeader.setSlidingTabLayout(slidingTabs);
        specialHeader.setSlidingMenu(lyMenu);
        commentAdapter.addHeaderView(specialHeader);
        specialHeader.setRecyclerView(getRecyclerView());
        specialHeader.setLinearLayoutManager(getLinearLayoutManager());
    }

    @Override
    public void commentSuccess() {
        totalCount = totalCount + 1;
        specialHeader.setCommentCount(totalCount);
    }

    @Override
    public void deleteSuccess(int size) {
        totalCount -= size;
        if (totalCount < 0) {
            totalCount = 0;
        }
        specialHeader.setCommentCount(totalCount);
    }
}

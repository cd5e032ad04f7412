/*
 * Shows a special column: it loads the column's detail by id, uses the detail's title as the
 * screen title, and lists the column's news items in a pull-to-refresh list, with items already
 * stored locally marked as read. The toolbar share action stays disabled until a detail has
 * loaded, because every share-board button (copy link, collect or uncollect, complain, platform
 * share) reads fields of that detail. A loading flag is shared by the first load, the retry on the
 * empty view and pull-to-refresh, so only one detail request runs at a time. The collect toggle
 * asks the server for the opposite of the current state and flips the local flag only after the
 * server accepts it.
 */
package com.sybetra.ly.android.ui.news.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsListAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.response.SpecialRes;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.news.complaint.ComplaintActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.List;

public class SpecialColumnActivity extends ShareBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    protected NewsListAdapter zxListAdapter;
    protected EmptyLayout emptyView;

    private String id;
    /**
     * Used as the data type for collect and complaint requests and returned by getDataType; a
     * complaint opened from this screen passes it on as its source.
     */
    private String dataType = "SPECIAL";
    /**
     * Current collected state. It is reset from each loaded detail and flipped only after a
     * successful collect call, and it decides whether the share board offers collect or uncollect.
     */
    private boolean isCollection;
    /**
     * Last loaded detail. It is null until the first load succeeds, and setShareClick returns
     * early while it is null.
     */
    private SpecialRes detail;
    /**
     * True while a detail request is running; both the success and failure callbacks clear it, so
     * later loads are not blocked.
     */
    private boolean loading;

    /**
     * Starts this screen for a column id, which initExtra reads back under the key id.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, SpecialColumnActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public String getDataId() {
        return id;
    }

    @Override
    public String getDataType() {
        return dataType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_column;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The title starts empty and is replaced by the column title once the detail loads.
        setTitle("").setBack(0);
        initPushData();
        setActionDrawable(R.drawable.menu_ic);//分享icon
        // Stays disabled until loadData succeeds, so the share board cannot open before detail
        // exists.
        tvAction.setEnabled(false);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareAction();
            }
        });
        initAdapter();
    }

    private void initPushData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //判断是否有消息的值
            if (extras.containsKey("data")) {
                if (extras.containsKey("data")) {
                    JsonParser parser = new JsonParser();
                    // The data extra must be a JSON object string with a dataId member, whose
                    // value becomes the column id; the cast requires a JSON object.
                    JsonObject jsonObject = (JsonObject) parser.parse((String) extras.get("data").toString());
                    String data = jsonObject.get("dataId").getAsString();
                    this.id = data;
                }

            }
        }
    }

    @Override
    protected void initExtra() {
        // Assumes the intent carries extras; the id is null if that key is absent.
        this.id = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initData() {
        initLoad();
    }

    //***************************************************什么鬼的分享*******************************************************

    @Override
    public void setShareDisplayList(ShareAction action) {
        // Both branches offer the same platforms plus copy link and complain. They differ only in
        // offering uncollect when the column is collected and collect when it is not.
        if (isCollection) {//已收藏
            action.setDisplayList(
                    SHARE_MEDIA.WEIXIN
                    , SHARE_MEDIA.WEIXIN_CIRCLE
                    , SHARE_MEDIA.QQ
                    , SHARE_MEDIA.SINA)
                    .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy")
                    .addButton("取消收藏", "取消收藏", "umeng_socialize_uncollect", "umeng_socialize_uncollect")
                    .addButton("投诉", "投诉", "umeng_socialize_complaint", "umeng_socialize_complaint");
        } else {
            action.setDisplayList(
                    SHARE_MEDIA.WEIXIN
                    , SHARE_MEDIA.WEIXIN_CIRCLE
                    , SHARE_MEDIA.QQ
                    , SHARE_MEDIA.SINA)
                    .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy")
                    .addButton("收藏", "收藏", "umeng_socialize_collect", "umeng_socialize_collect")
                    .addButton("投诉", "投诉", "umeng_socialize_complaint", "umeng_socialize_complaint");
        }
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction action) {
        if (detail == null) return;
        // Custom buttons are told apart by their display text, so these labels must match the ones
        // added in setShareDisplayList. Any other button is a platform share.
        String showWord = snsPlatform.mShowWord;
        if ("复制链接".equals(showWord)) {
            UIUtil.putTextIntoClip(this, detail.getSpecialUri());
            CToast.showShort(this, "复制成功");
            action.close();
        } else if ("收藏".equals(showWord)) {
            collectionOrCancel();
            action.close();
        } else if ("取消收藏".equals(showWord)) {
            collectionOrCancel();
            action.close();
        } else if ("投诉".equals(showWord)) {
            // The complaint carries this screen's data type, the column id and the author id.
            ComplaintActivity.show(this, dataType, id, detail.getAuthorId());
            action.close();
        } else {
            String shareUrl = detail.getShareUrl();
            // A platform share needs a share URL; without one a toast is shown and the method
            // returns without closing the board.
            if (TextUtils.isEmpty(shareUrl)) {
                CToast.showShort(this, "获取分享链接失败");
                return;
            }
            UMWeb umWeb = new UMWeb(shareUrl);//分享url
            umWeb.setTitle(detail.getTitle());//分享标题
            umWeb.setDescription(detail.getShareContent());//分享描述
            umWeb.setThumb(new UMImage(this, detail.getSharePic()));
            new ShareAction(this)
                    .withMedia(umWeb)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Asks the server to set the collected state to the opposite of isCollection for this author
     * and column. The local flag and the toast change only on success, so a failed request leaves
     * the state as it was. Requires detail to be loaded.
     */
    protected void collectionOrCancel() {
        addSubscription(
                MonitorApi.getInstance().collection(detail.getAuthorId(), id, dataType, !isCollection),
                new BaseObserver<Void>(SpecialColumnActivity.this, true) {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        isCollection = !isCollection;
                        if (isCollection) {
                            CToast.showShort(SpecialColumnActivity.this, "收藏成功");
                        } else {
                            CToast.showShort(SpecialColumnActivity.this, "取消收藏");
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e, int errorCode) {
                        super.onFailure(e, errorCode);
                    }
                });
    }

    /*****************************************************新闻列表************************************************************/

    private void initAdapter() {
        // Inflated against the list's parent without attaching it, so the adapter can show it when
        // the list is empty; its error click retries the first load.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        swipeLayout.setColorSchemeResources(R.color.theme_color);
        swipeLayout.setOnRefreshListener(this);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        zxListAdapter = new NewsListAdapter(this, null);
        zxListAdapter.setEmptyView(emptyView);
        rv.setAdapter(zxListAdapter);
        // Captured so the lambda can pass the activity to NewsHelper.
        SpecialColumnActivity activity = this;
        zxListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsRes newsRes = zxListAdapter.getData().get(position);
            // Marks the tapped item as read. For types 1 through 6 the row is redrawn, offset by
            // the header count because the data index leaves out header rows. The news is then
            // opened.
            newsRes.setRead(true);
            int type = newsRes.getType();
            if (type == 6 || type == 3 || type == 5 || type == 2 || type == 1 || type == 4) {
                zxListAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
            NewsHelper.showNews(activity, newsRes);
        });
        emptyView.setErrorClickListener(view -> initLoad(), null);
    }

    @Override
    public void onRefresh() {
        // A pull during a running load starts no new request; it only resets the spinner.
        if (!loading) {
            loadData(true);
        } else {
            UIUtil.setSwipeRefreshLoadedState(swipeLayout);
        }
    }

    private void initLoad() {
        // Ignored while a load is running.
        if (!loading) {
            UIUtil.setSwipeRefreshUnEnabled(swipeLayout);
            loadData(true);
        }
    }

    private void loadData(boolean refresh) {
        loading = true;
        // 3: loading state
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        addSubscription(MonitorApi.getInstance().getSpecialDetail(id), new BaseObserver<SpecialRes>(this, false, true) {
            @Override
            protected void onSuccess(SpecialRes result) {
                detail = result;
                // The collected state is refreshed from the server on every load.
                isCollection = detail.isCollect();
                tvAction.setEnabled(true);
                setTitle(result.getTitle());
                loading = false;
                // 4: hide the empty layout
                emptyView.setErrorType(EmptyLayout.NO_DATA);
                UIUtil.setSwipeRefreshLoadedState(swipeLayout);
                // Read marks are applied before the list reaches the adapter, so rows show them on
                // their first bind.
                tagRead(result.getNewsList());
                zxListAdapter.setNewData(result.getNewsList());
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                loading = false;
                // refresh is passed to the helper to choose how the failure is shown; every call
                // in this class passes true.
                UIUtil.onFailure(refresh, swipeLayout, zxListAdapter, emptyView);
            }
        });

    }

    /**
     * Marks each item whose id has a local news entry as read; a null list is left alone.
     */
    public void tagRead(List<NewsRes> newsRes) {
        if (newsRes != null) {
            for (NewsRes newsRe : newsRes) {
                if (NewsDataBase.getNewsEntryById(newsRe.getId()) != null) {
                    newsRe.setRead(true);
                }
            }
        }
    }


}

/*
 * Shows an author's profile header above a paged list of that author's news, with a share menu,
 * copy-link and follow or unfollow. initExtra reads the author id and title from the intent, and
 * initData then loads page 1. The first-page response fills detail and the header. Later pages
 * arrive through the adapter's load-more callback into the same loadData. detail is shared with
 * the share handlers, getDataId and the header, so those have nothing to work with until a first
 * load succeeds. A change in follow state is posted as an LYEvent on the default EventBus.
 */
package com.sybetra.ly.android.ui.news.lyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsListAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.LYEvent;
import com.sybetra.ly.android.response.AuthorListRes;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.news.complaint.ComplaintActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.empty.BottomEmptyLayout;
import com.sybetra.ly.android.widget.header.AuthorDetailHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import org.greenrobot.eventbus.EventBus;

public class AuthorDetailActivity extends ShareBaseActivity {


    @BindView(R.id.rv)
    public RecyclerView rv;

    public static final int REQUEST_FONTSIZE_CODE = 3001;

    protected NewsListAdapter zxListAdapter;
    protected EmptyLayout emptyView;


    private int pageNo = 1;
    private int pageSize = 15;
    private boolean loading = false;
    private int titleBarHeight = 0;  //titlebar和状态栏的总高度
    private LinearLayoutManager linearLayoutManager;

    private AuthorDetailHeader authorDetailHeader;

    /**
     * Author data from the latest successful first-page load. It is null until then, which
     * getDataId and setShareClick check.
     */
    private AuthorListRes detail;
    private String id;


    public static void show(Context ctx, String id, String title) {
        Intent itt = new Intent(ctx, AuthorDetailActivity.class);
        itt.putExtra("id", id);
        itt.putExtra("title", title);
        ctx.startActivity(itt);
    }

    @Override
    public String getDataId() {
        // Returns an empty string before any author data has loaded.
        return detail == null ? "" : detail.getId();
    }

    @Override
    public String getDataType() {
        return "AUTHOR";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setBack(0);
        setActionDrawable(R.drawable.menu_ic);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);
        initAdapter();
        tvAction.setOnClickListener(v -> {
            openShareAction();
        });
        // Stays disabled until the first successful load, because the share handlers need detail.
        tvAction.setEnabled(false);
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {

        // Adds a custom copy-link button next to the four platforms. Its show word is matched in
        // setShareClick to tell it apart from real platforms.
        shareAction
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy");

    }


    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        if (detail == null) {
            return;
        }
        String showWord = snsPlatform.mShowWord;
        // Custom buttons are recognised only by their display text, so these strings must match
        // the ones given to addButton.
        if ("复制链接".equals(showWord)) {

            // A missing share URL is copied as an empty string rather than skipped.
            UIUtil.putTextIntoClip(this, TextUtils.isEmpty(detail.getShareUrl()) ? "" : detail.getShareUrl());
            CToast.showShort(AuthorDetailActivity.this, "复制成功");
            shareAction.close();
        } else if ("投诉".equals(showWord)) {
            ComplaintActivity.show(this, "AUTHOR", detail.getId());
            shareAction.close();
        } else {
            String url = detail.getShareUrl();
            // A platform share needs a URL, so the share stops here with a message when the author
            // has none.
            if (TextUtils.isEmpty(url)) {
                CToast.showShort(this, "获取分享链接失败");
                return;
            }
            UMWeb web = new UMWeb(url);
            web.setTitle(detail.getTitle());//标题
            web.setDescription(detail.getShareContent());//描述
            web.setThumb(new UMImage(this, detail.getSharePic()));//缩略图
            new ShareAction(AuthorDetailActivity.this).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(umShareListener).share();
        }
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        // Expects the extras written by show. The id is sent with every page request.
        id = getIntent().getExtras().getString("id");
        setTitle(getIntent().getExtras().getString("title"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auther_detail;
    }


    protected void initAdapter() {

        authorDetailHeader = new AuthorDetailHeader(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        emptyView = new BottomEmptyLayout(this);
        rv.setLayoutManager(linearLayoutManager);
        zxListAdapter = new NewsListAdapter(AuthorDetailActivity.this, null);
        zxListAdapter.addHeaderView(authorDetailHeader);
        // Keeps the header visible while the empty or error view is shown below it.
        zxListAdapter.setHeaderAndEmpty(true);
        // Hidden until a first-page response supplies data for it.
        authorDetailHeader.setVisibility(View.GONE);
        rv.setAdapter(zxListAdapter);
        zxListAdapter.setEmptyView(emptyView);
        zxListAdapter.setOnLoadMoreListener(() -> loadData(false), rv);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        // Clicks on child views, not whole rows, open the news item. item is used as an index into
        // the adapter's data list.
        zxListAdapter.setOnItemChildClickListener((adapter, view, item) -> {
            NewsHelper.showNews(AuthorDetailActivity.this, zxListAdapter.getData().get(item));
        });

        authorDetailHeader.setOnAttentionClick(new AuthorDetailHeader.OnAttentionClick() {
            @Override
            public void onAttention(AuthorListRes authorListRes) {
                careOrCancel(authorListRes);
            }
        });


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the author header, so any larger first-visible position means the
                // header has scrolled out of view.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if (position > 0) {
                    tvTitle.setAlpha(1f);
                } else {
                    View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
                    // Ratio of how far the header has scrolled up to its height minus the title
                    // bar height, capped at 1 and then floored at 0.1. For example, top -150,
                    // height 500 and a 200 bar give 150/300 = 0.5. Whichever branch follows, the
                    // title ends fully opaque.
                    float alphaValue = Math.min(1.0f, (float) -firstVisiableChildView.getTop() / (firstVisiableChildView.getHeight() - titleBarHeight));
                    if (alphaValue <= 0.1f) {
                        alphaValue = 0.1f;
                    }
                    if (1.0f == alphaValue) {
                        tvTitle.setAlpha(1f);
                    } else if (alphaValue <= 0.2f) {
                        tvTitle.setAlpha(1f);
                    } else {
                        tvTitle.setAlpha(1f);
                    }
                }
            }
        });
    }

    private void careOrCancel(AuthorListRes params) {
        // Sends 0 to unfollow when the author is already followed and 1 to follow otherwise, based
        // on the flag before the request.
        addSubscription(MonitorApi.getInstance().cancelOrCareLyh(params.isAttention() ? 0 : 1, params.getId()), new BaseObserver<Boolean>(this, true) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                // The local flag flips only after the server confirms. The header then redraws
                // from it, and the new state is broadcast with the author id.
                params.setAttention(!params.isAttention());
                authorDetailHeader.updateAttention();
                LYEvent event = new LYEvent();
                event.attention = params.isAttention();
                event.id = params.getId();
                EventBus.getDefault().post(event);
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                // On failure the follow flag stays as it was, and handling falls back to the base
                // observer.
                super.onFailure(e, errCode);

            }
        });
    }


    private void initLoad() {
        // Ignored while a request is pending, so repeated taps on the error view don't start
        // parallel first-page loads.
        if (!loading) {
            pageNo = 1;
            zxListAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            zxListAdapter.setNewData(null);
            loadData(true);
        }

    }


    private void loadData(final boolean isRefresh) {
        loading = true;
        BaseObserver observer = new BaseObserver<AuthorListRes>(this, false, false) {
            @Override
            protected void onSuccess(AuthorListRes authorListRes) {
                loading = false;
                if (isRefresh) {
                    // Only first-page responses replace detail and the header; later pages just
                    // append news items.
                    detail = authorListRes;
                    authorDetailHeader.setVisibility(View.VISIBLE);
                    authorDetailHeader.setData(authorListRes);
                    pageNo = 1;
                }
                tvAction.setEnabled(true);
                // pageNo is 2 after a refresh and goes up by one for each successful later page.
                pageNo++;
                UIUtil.onSuccess(isRefresh, zxListAdapter, authorListRes.getList(), emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int errCode) {
                loading = false;
                UIUtil.onFailure(isRefresh, zxListAdapter, emptyView);
            }
        };
        // The author id goes with every request, and a refresh always fetches page 1.
        addSubscription(MonitorApi.getInstance().getLYAuthorDetail(id, isRefresh ? 1 : pageNo, pageSize), observer);

    }


}

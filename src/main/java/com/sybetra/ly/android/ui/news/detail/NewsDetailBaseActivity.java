/*
 * Loads and shows a news detail with its vote section and comment count, on top of the inherited
 * share and comment behaviour. initViews builds the comment adapter with a NewsDetailHeader as its
 * header view and reads the saved font size; initData shows the loading state and calls
 * loadDetail. A successful load goes through updateDetail, which stores the shared detail field,
 * enables the action button, calls the subclass's onDataResult and renders the header. The empty
 * layout is hidden once the header's content finishes loading. A vote posts the chosen option,
 * then fetches again to redraw only the vote section.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.consts.CacheKey;
import com.sybetra.ly.android.listener.LoadWebListener;
import com.sybetra.ly.android.response.NewsDetailRes;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.header.NewsDetailHeader;

public abstract class NewsDetailBaseActivity extends NewsDetailShareActivity {
    /**
     * Bound by NewsDetailBaseActivity_ViewBinding; the empty layout shows the loading, error and
     * retry states.
     */
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ly_comment)
    LinearLayout lyComment;

    /**
     * Read from preferences at startup and replaced when the font screen returns a different size;
     * passed to the header on every full render.
     */
    protected String fontSize;
    private NewsDetailHeader header;
    /**
     * Set from the server's count on each full load, then adjusted locally by commentSuccess and
     * deleteSuccess without fetching again.
     */
    private int totalCount = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("详情").setBack(0);
        setActionDrawable(R.drawable.menu_ic);
        initAdapter();

        // Tapping the error state retries the full load.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        }, null);
        // Stays disabled until updateDetail enables it after the first successful load.
        tvAction.setEnabled(false);

        fontSize = PrefsHelper.getFont(this);
    }

    @Override
    protected void initExtra() {
        // Without extras the id is left unchanged; extras without an "id" key give an empty
        // string.
        if (getIntent() != null && getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id", "");
            MLog.i("NewsDetailBaseActivity.initExtra.id:" + id);
        }
    }

    @Override
    protected void initData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadDetail();
    }

    private NewsDetailRes getLocalNewsDetailRes() {
        NewsDetailRes localDetail = (NewsDetailRes) CacheManager.readJson(this, CacheKey.NEWS_DETAIL_DATA + id, NewsDetailRes.class);
        return localDetail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the font screen; content is re-rendered only when both sizes are known
        // and differ.
        if (requestCode == REQUEST_FONTSIZE_CODE) {
            String newFontSize = PrefsHelper.getFont(this);
            // Both sizes must be non-empty and different. The header re-renders the stored content
            // only when a detail is loaded, and fontSize is updated only in that case. The null
            // listener leaves the empty layout as it is.
            if (!TextUtils.isEmpty(fontSize) && !TextUtils.isEmpty(newFontSize) && !newFontSize.equals(fontSize)) {
                if (detail != null) {
                    fontSize = newFontSize;
                    header.loadHtml(detail.getContent(), newFontSize, null);
                }
            }
        }
    }

    private void vote(String voteOptionId) {
        // Posts the chosen option. The vote section is refreshed whether the server accepts the
        // vote or rejects it as a repeat, with a different toast for each; a failure does nothing
        // here.
        addSubscription(MonitorApi.getInstance().saveVote(voteOptionId), new BaseObserver<Boolean>(this, true, true) {
            @Override
            protected void onSuccess(Boolean res) {
                if (res) {
                    CToast.showShort(NewsDetailBaseActivity.this, "投票成功");
                } else {
                    CToast.showShort(NewsDetailBaseActivity.this, "不可以重复投票");
                }
                loadDetailByVote();
            }

            @Override
            protected void onFailure(ApiException exception, int errorType) {
            }
        });
    }

    /**
     * 获取详情 特为投票刷新那部分
     */
    public void loadDetailByVote() {
        // Fetches the same id again but updates only the header's vote title, voted flag and
        // options, not the body or the comments. It then saves the response in the cache.
        addSubscription(MonitorApi.getInstance().getNewsDetail(id), new BaseObserver<NewsDetailRes>(this, true, false) {
            @Override
            protected void onSuccess(NewsDetailRes res) {
                header.loadVote(res.getInvesTitle(), res.isVote(), res.getVotes());
                addHistory(res);
            }

            @Override
            protected void onFailure(ApiException exception, int errorType) {
            }
        });
    }

    /**
     * 获取详情
     */
    public void loadDetail() {
        // Every load, including retries and reloads from onNewIntent, returns to the loading
        // state; a failure switches to the error state, whose click retries.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        addSubscription(MonitorApi.getInstance().getNewsDetail(id), new BaseObserver<NewsDetailRes>(this, false, true) {

            @Override
            protected void onSuccess(NewsDetailRes res) {
                MLog.i("新闻详情结果：" + GsonUtil.objectToJson(res));
                updateDetail(res);
            }

            @Override
            protected void onFailure(ApiException exception, int errorType) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void updateDetail(NewsDetailRes detail) {
        // The detail, its author id, comment count and collected flag are stored before rendering,
        // so the share, collect and comment actions work on this item's data.
        this.detail = detail;
        authorId = this.detail.getAuthorId();
        tvAction.setEnabled(true);
        totalCount = detail.getCommentCount();
        isCollection = detail.isCollect();
        onDataResult(detail);
        // The empty layout hides only when the header reports that its HTML has finished, so the
        // loading state covers the page until the content is visible.
        header.loadData(detail, fontSize, new LoadWebListener() {
            @Override
            public void onLoadFinished() {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        // Items that do not allow comments hide the comment bar instead of loading comments.
        if (detail.isComment()) {
            // 加载评论
            this.initLoadComment();
        } else {
            forbidComment();
        }
    }

    private void addHistory(NewsDetailRes detail) {
        // Cache key is NEWS_DETAIL_DATA followed by the item id.
        CacheManager.saveToJson(this, CacheKey.NEWS_DETAIL_DATA + detail.getId(), detail);
    }

    private void forbidComment() {
        header.forbidComment();
        lyComment.setVisibility(View.GONE);
        // Removing the empty view keeps a no-comments placeholder from showing under the header.
        commentAdapter.setEmptyView(null);
    }

    @Override
    protected void initAdapter() {
        // super.initAdapter must create commentAdapter before the header can be added to it.
        super.initAdapter();
        header = new NewsDetailHeader(this);
        header.setOnHeaderClick(new NewsDetailHeader.OnHeaderClick() {
            @Override
            public void onVote(String voteOptionId) {
                vote(voteOptionId);
            }
        });
        commentAdapter.addHeaderView(header);
    }

    @Override
    public void commentSuccess() {
        totalCount++;
        header.setCommentCount(totalCount);
    }

    @Override
    public void deleteSuccess(int commentCount) {
        // Subtracts the number of removed comments and clamps at zero; for example, a total of 2
        // with deleteSuccess(3) gives -1, which is shown as 0.
        totalCount -= commentCount;
        if (totalCount < 0) {
            totalCount = 0;
        }
        header.setCommentCount(totalCount);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The header receives the activity's pause, resume and destroy events in the same order as
        // the activity.
        header.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        header.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        header.onDestroy();
    }

    public abstract void onDataResult(NewsDetailRes detail);

    public interface OnClickImpl {
        void onHide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }
}

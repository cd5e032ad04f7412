/*
 * Shows one comment with its paged replies: the parent comment sits in a header above a
 * RecyclerView of replies, and each page is fetched by comment id through MonitorApi. The launch
 * extras carry the comment id, the news id and a type, which is reused as the reply data type and
 * the complaint type. Likes, deletions, replies and complaints start from header clicks, adapter
 * callbacks and a popup menu. Likes and deletions change the local list only after the server call
 * succeeds. The activity receives posted replies through EventBus and posts its own delete events.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsCommentDetailAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.CommentEvent;
import com.sybetra.ly.android.event.DeleteCommentEvent;
import com.sybetra.ly.android.model.Comment;
import com.sybetra.ly.android.request.LikeReq;
import com.sybetra.ly.android.request.ReplyReq;
import com.sybetra.ly.android.response.ReplyRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.news.complaint.ComplaintActivity;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.MsgPopuWindow;
import com.sybetra.ly.android.widget.header.CommentDetailHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 功能描述：评论详情
 */
public class CommentDetailActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    private CommentDetailHeader commentDetailHeader;

    private NewsCommentDetailAdapter adapter;

    /**
     * Next page to request; initLoad resets it to 1 and each successful page load advances it.
     */
    protected int pageNo = 1;
    /**
     * Sent with every reply request and also handed to UIUtil.onSuccess along with each page's
     * children.
     */
    protected int pageSize = 15;

    /**
     * Also used as parentId and beReviewedId when replying to the parent comment, and as the id in
     * delete events.
     */
    private String commentId; // 父评论ID
    private String dataId; // 资讯id
    private String type; // 类型 投诉（要要用）

    private EmptyLayout emptyLayout;

    /**
     * Parent comment taken from the first page response; it stays null until that page loads, and
     * the header callbacks and complaint action that read it rely on that load.
     */
    private Comment detail;

    /**
     * These keys must match those read in initExtra; launching without them leaves getExtras()
     * null there.
     */
    public static void show(Context context, String commentId, String newsId, String type) {
        Intent i = new Intent(context, CommentDetailActivity.class);
        i.putExtra("id", commentId);
        i.putExtra("dataId", newsId);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("评论详情").setBack(0).setActionDrawable(R.drawable.complaint_ic).setAction("投诉");
        // Disabled until a page loads in loadData's onSuccess, because the click handler below
        // dereferences detail.
        tvAction.setEnabled(false);
        tvAction.setOnClickListener(v -> ComplaintActivity.show(CommentDetailActivity.this, type, detail.getId(), detail.getFromUserId()));
        initAdapter();
        // Paired with unregister in onDestroy; onCommentEvent receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initLoad();
    }


    @Override
    protected void initExtra() {
        commentId = getIntent().getExtras().getString("id");
        dataId = getIntent().getExtras().getString("dataId");
        type = getIntent().getExtras().getString("type");
    }

    private void initAdapter() {
        commentDetailHeader = new CommentDetailHeader(this);
        // Inflated against the RecyclerView's parent only to get layout params, with attach false;
        // the adapter shows it when the list has no data.
        emptyLayout = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NewsCommentDetailAdapter();
        adapter.addHeaderView(commentDetailHeader);
        adapter.setEmptyView(emptyLayout);
        rv.setAdapter(adapter);
        // Each load-more fetches the page at pageNo as a non-refresh load.
        adapter.setOnLoadMoreListener(() -> loadData(false), rv);

        // Tapping the error view restarts loading from page 1.
        emptyLayout.setErrorClickListener(v -> CommentDetailActivity.this.initLoad(), null);

        commentDetailHeader.setOnHeaderClick(new CommentDetailHeader.OnHeaderClick() {
            @Override
            public void onCommentClick() {
                commentNews();
            }

            @Override
            public void onUserClick() {
                PersonDetailActivity.startActivity(CommentDetailActivity.this, detail.getFromUserId());
            }

            @Override
            public void onZClick(View view) {
                // Position -1 marks the header's parent comment, which likeOrNot refreshes through
                // the header instead of the adapter.
                likeAnima(view, detail, -1);
            }
        });

        adapter.setOnCommentClick(new NewsCommentDetailAdapter.OnCommentClick() {
            @Override
            public void onUserClick(String id) {
                PersonDetailActivity.startActivity(CommentDetailActivity.this, id);
            }

            @Override
            public void onRetry(Comment comment) {
                // A retried reply targets the parent comment id, not the row's own id.
                commentToUser(comment, commentId);
            }

            @Override
            public void onMenuClick(Comment comment, String beReviewedId, int position, View view) {
                onPopMsgOperation(comment, beReviewedId, view, position);
            }

            @Override
            public void onLongClick(Comment comment) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Comment item = ((Comment) adapter.getItem(position));
                // Only the like area of a row is handled; other child clicks are ignored.
                if (R.id.ly_z == view.getId()) {
                    likeAnima(view, item, position);
                }
            }
        });
    }

    /**
     * The comment's author gets only a delete option, and everyone else gets reply, complaint and
     * copy. Ownership compares the stored user id with the author id after hyphens are stripped,
     * so an author id "a-b-c" matches a stored "abc". An empty id on either side leads to the
     * second menu.
     */
    private void onPopMsgOperation(final Comment item, final String beReviewedId, View view, int position) {
        String userId = PrefsHelper.getUserId(CommentDetailActivity.this);
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.getFromUserId()) && userId.equals(item.getFromUserId().replace("-", ""))) {
            MsgPopuWindow.getInstance(CommentDetailActivity.this).builder
                    .bindView(view, position)
                    .setPopupItemList(new String[]{"删除"})
                    .setPointers(0, 0)
                    .setDividerVisibility(true)
                    .setOnPopuListItemClickListener(new MsgPopuWindow.OnPopuListItemClickListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onPopuListItemClick(View parentview, int viewid, int index) {
                            // Index 0 is the only item, "删除".
                            if (index == 0) {
                                deleteComment(item, beReviewedId, position);
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .show();
        } else {
            MsgPopuWindow.getInstance(CommentDetailActivity.this).builder
                    .bindView(view, position)
                    .setPopupItemList(new String[]{"回复", "投诉", "复制"})
                    .setPointers(0, 0)
                    .setDividerVisibility(true)
                    .setOnPopuListItemClickListener(new MsgPopuWindow.OnPopuListItemClickListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onPopuListItemClick(View parentview, int viewid, int position) {
                            // Indexes follow the item array above: 0 replies, 1 files a complaint,
                            // 2 copies the text.
                            switch (position) {
                                case 0:
                                    commentToUser(item, beReviewedId);
                                    break;
                                case 1:
                                    ComplaintActivity.show(CommentDetailActivity.this, type, item.getId(), item.getFromUserId());
                                    break;
                                case 2:
                                    UIUtil.putTextIntoClip(CommentDetailActivity.this, item.getContent());
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .show();
        }

    }

    private void deleteComment(Comment item, String beReviewedId, int position) {
        addSubscription(MonitorApi.getInstance().delComment(item.getId()), new BaseObserver<Void>(CommentDetailActivity.this, true) {
            @Override
            protected void onSuccess(Void result) {
                // The row is removed only after the server confirms, at the position captured when
                // the menu opened.
                adapter.remove(position);
                noticeDelete(item.getId());
            }
        });
    }

    private void noticeDelete(String deleteId) {
        DeleteCommentEvent deleteCommentEvent = new DeleteCommentEvent();
        // The event carries the parent comment id, the deleted reply's id and the news id for
        // subscribers to match on.
        deleteCommentEvent.setCommentId(commentId);
        deleteCommentEvent.setDeleteId(deleteId);
        deleteCommentEvent.setDataId(dataId);
        EventBus.getDefault().post(deleteCommentEvent);
    }

    private void likeOrNot(View view, Comment item, int position) {
        LikeReq req = new LikeReq();
        req.dataId = item.getId();
        req.userId = item.getFromUserId();
        req.dataType = "CUSTOMER";
        // Toggles relative to the cached state, so a comment not yet liked sends isEnable true.
        req.isEnable = !item.isLike();
        addSubscription(MonitorApi.getInstance().pushLikeOrNot(req), new BaseObserver<Void>(CommentDetailActivity.this) {
            @Override
            protected void onSuccess(Void result) {
                // For example, count 5 and not liked sends true, and on success the count becomes
                // 6 and the flag true; onFailure leaves both unchanged.
                item.setLikeCount(item.getLikeCount() + (req.isEnable ? 1 : -1));
                item.setLike(req.isEnable);
                if (-1 == (position)) {
                    commentDetailHeader.setfreshZ();
                } else {
                    // Adapter positions include the header, so with the one header added in
                    // initAdapter, data index 3 is refreshed at adapter position 4.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            }

            @Override
            protected void onFailure(ApiException apiEx, int status) {

            }
        });
    }

    private void likeAnima(final View view, final Comment item, final int position) {
        ImageView iv = (ImageView) view.findViewById(R.id.iv_z);
        Animation as = AnimationUtils.loadAnimation(this, R.anim.like_click);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The request starts when the animation starts, not when it ends.
                likeOrNot(view, item, position);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv.startAnimation(as);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initLoad() {
        pageNo = 1;
        // Load-more is switched off and the old data cleared, so the list restarts from page 1 in
        // a loading state.
        adapter.setEnableLoadMore(false);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        adapter.setNewData(null);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        BaseObserver<Comment> observer = new BaseObserver<Comment>(CommentDetailActivity.this, false, false) {
            @Override
            protected void onSuccess(Comment data) {
                tvAction.setEnabled(true);
                // pageNo advances only on success, so a failed page is requested again on the next
                // load.
                pageNo = pageNo + 1;
                adapter.setFromId(data.getFromUserId());
                UIUtil.onSuccess(refresh, adapter, data.getChildren(), emptyLayout, pageSize);
                // Only a refresh replaces detail and rebinds the header; later pages only refresh
                // the header's count.
                if(refresh){
                    detail = data;
                    commentDetailHeader.initData(data);
                }else{
                    commentDetailHeader.refreshCount();
                }
            }

            @Override
            protected void onFailure(ApiException apiEx, int status) {
                UIUtil.onFailure(refresh, adapter, emptyLayout);
            }
        };
        // Each response is the parent comment with the requested page of replies in getChildren().
        addSubscription(MonitorApi.getInstance().getReplayComments(pageNo, pageSize, commentId), observer);
    }

    /**
     * Replies to the parent comment itself: parentId and beReviewedId both use commentId, and
     * detail supplies the addressee, so the first page must have loaded.
     */
    private void commentNews() {
        ReplyReq replyReq = new ReplyReq();
        replyReq.dataType = type;
        replyReq.dataId = dataId;
        replyReq.parentId = commentId;
        replyReq.beUserName = detail.getFromNickName();
        replyReq.beUserId = detail.getFromUserId();
        replyReq.beReviewedId = commentId;
        CommentActivity.show(this, replyReq, dataId);
    }

    /**
     * Callers pass the id used for both parentId and beReviewedId, such as the parent comment id
     * from onRetry or beReviewedId from the row menu.
     */
    private void commentToUser(Comment comment, String id) {
        ReplyReq replyReq = new ReplyReq();
        replyReq.dataType = type;
        replyReq.dataId = dataId;
        replyReq.beUserName = comment.getFromNickName();
        replyReq.beUserId = comment.getFromUserId();
        replyReq.beReviewedId = id;
        replyReq.parentId = id;
        CommentActivity.show(this, replyReq, dataId);
    }


    /**
     * Runs on the main thread because it changes the adapter and header; an event without a
     * replyRes is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        ReplyRes res = event.replyRes;
        if (res == null) return;
        // The new reply goes to data index 0, just below the header.
        adapter.addData(0, getReplyComment(res));
        detail.setCommentCount(detail.getCommentCount() + adapter.getHeaderLayoutCount());
        commentDetailHeader.refreshCount();
    }

    /**
     * Copies the reply response into a list row; fields not set here keep Comment's defaults.
     */
    private Comment getReplyComment(ReplyRes res) {
        Comment comment = new Comment();
        comment.setId(res.getId());
        comment.setContent(res.getContent());
        comment.setFromNickName(res.getNickname());
        comment.setFromUserHeadUrl(res.getUserHeadImgUrl());
        comment.setFromUserId(res.getUserId());
        comment.setToNickName(res.getReplyUserNickname());
        comment.setToUserId(res.getReplyUserId());
        comment.setReleaseTime(res.getPublishTime());
        return comment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

}

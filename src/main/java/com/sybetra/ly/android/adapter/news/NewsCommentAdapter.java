/*
 * Binds top-level news comments into a list of rows. Each row gets an avatar, nickname, like count
 * and like icon, emoji-rendered content, a friendly time and, when the comment has replies, a
 * nested CommentListView. Every tap goes to one OnCommentClick. The avatar and nickname open the
 * commenter, the content and reply button call onRetry, and a long press or the menu icon calls
 * onMenuClick. Events from the nested list map to onDetailClick, onUserClick and onMoreClick. The
 * like area is registered as a child click for the base adapter's child-click listener.
 */
package com.sybetra.ly.android.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.Comment;
import com.sybetra.ly.android.util.FDateUtil;
import com.sybetra.ly.android.widget.CommentListView;

import java.util.List;

/**
 * 新闻评论
 */
public class NewsCommentAdapter extends BaseMultiItemQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Callbacks for row interactions; the Comment parameter named badge is the comment that was
     * acted on.
     */
    public interface OnCommentClick {
        void onUserClick(String id);

        void onRetry(Comment badge, String id);

        void onMoreClick(Comment badge);

        void onDetailClick(Comment badge, String id);

        void onMenuClick(Comment badge, String id, int pos, View view);
    }

    public NewsCommentAdapter(List<Comment> list) {
        super(list);
        // Type 0 is the only registered layout, so every Comment is expected to report type 0.
        addItemType(0, R.layout.item_news_comment_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // Index into the data list, with header rows taken off the layout position; with one
        // header, layout position 3 gives pos 2.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();

        CommentListView commentView = helper.getView(R.id.comment_view);
        ImageView iv_header = helper.getView(R.id.iv_header);
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_reply = helper.getView(R.id.tv_reply);
        ImageView iv_menu = helper.getView(R.id.iv_menu);
        ImageView iv_z = helper.getView(R.id.iv_z);

        GlideUtil.loadImageCenterCropDont(mContext, item.getFromUserHeadUrl(), iv_header, R.drawable.violation_car, R.drawable.violation_car);
        helper.setText(R.id.tv_nick_name, item.getFromNickName());

        // 赞
        int likeCount = item.getLikeCount();
        // A count of zero or less hides the counter instead of showing "0".
        if (likeCount > 0) {
            helper.setVisible(R.id.tv_z_count, true);
            // Concatenated into a String because an int passed to setText would be taken as a
            // string resource id.
            helper.setText(R.id.tv_z_count, "" + likeCount);
        } else {
            helper.setVisible(R.id.tv_z_count, false);
        }
        helper.setImageResource(R.id.iv_z, item.isLike() ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);

        helper.setText(R.id.tv_comment, SmileUtils.getSmiledText(mContext, item.getContent(), 16));
        helper.setText(R.id.tv_time, FDateUtil.friendlyOtherTime(item.getReleaseTime()));
        List<Comment> children = item.getChildren();
        // A null or empty reply list hides the nested view with GONE.
        if (children == null || children.size() == 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            // Receives the parent comment, its replies, the total reply count and this row's data
            // index.
            commentView.setDatas(item, children, item.getCommentCount(), pos);
        }

        // The like area is handled by the base adapter's item-child-click listener, not by
        // OnCommentClick.
        helper.addOnClickListener(R.id.ly_z);
        // A new listener is set on each bind so the callbacks capture the comment bound to this
        // row.
        commentView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(Comment data, String id, int pos) {
                if (onCommentClick != null) {
                    // Passes the tapped reply together with the parent comment's id, not the
                    // reply's own id.
                    onCommentClick.onDetailClick(data, item.getId());
                }
            }

            @Override
            public void onUserClick(Comment data, String id, int pos) {
                if (onCommentClick != null) {
                    onCommentClick.onUserClick(id);
                }
            }

            @Override
            public void onMoreClick(Comment data, int pos) {
                if (onCommentClick != null) {
                    onCommentClick.onMoreClick(data);
                }
            }
        });

        iv_header.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onUserClick(item.getFromUserId());
            }
        });
        tv_nick_name.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onUserClick(item.getFromUserId());
            }
        });
        // Tapping the comment text and tapping the reply button (below) both lead to onRetry with
        // the same comment.
        tv_comment.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onRetry(item, item.getId());
            }
        });
        // Returning true consumes the long press, so the content's click listener does not also
        // fire.
        tv_comment.setOnLongClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onMenuClick(item, item.getId(), pos, tv_comment);
            }
            return true;
        });
        iv_menu.setOnClickListener(v -> {
            if (onCommentClick != null) {
                // The content TextView is passed as the anchor view, even though the tap came from
                // the menu icon.
                onCommentClick.onMenuClick(item, item.getId(), pos, tv_comment);
            }
        });
        tv_reply.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onRetry(item, item.getId());
            }
        });
    }

    public void setOnCommentClick(OnCommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    /**
     * Stays null until setOnCommentClick is called; every handler checks for null before
     * forwarding.
     */
    private OnCommentClick onCommentClick;
}

/*
 * Binds the replies in a comment-detail list, all using one layout. The avatar is circular here.
 * The nickname, like counter and like icon, time and tap callbacks are handled much as in the
 * top-level comment list. How the content is shown depends on who the reply is addressed to. If it
 * targets nobody, or the user set through setFromId, it is plain emoji text. Otherwise it starts
 * with "回复 " and a nickname that is clickable on its own. Taps go to one OnCommentClick. The like
 * area is registered as a child click with the base adapter.
 */
package com.sybetra.ly.android.adapter.news;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.listener.LYMovementMethod;
import com.sybetra.ly.android.model.Comment;
import com.sybetra.ly.android.span.SpannableClickable;
import com.sybetra.ly.android.util.FDateUtil;

/**
 * 评论详情评论adapter
 */

public class NewsCommentDetailAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public interface OnCommentClick {
        void onUserClick(String id);

        void onRetry(Comment data);

        void onLongClick(Comment data);

        void onMenuClick(Comment badge, String id, int pos, View view);
    }

    public NewsCommentDetailAdapter() {
        super(R.layout.item_news_comment_detail_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // Data index with header rows taken off; with one header, layout position 2 gives pos 1.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        ImageView iv_header = helper.getView(R.id.iv_header);
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        GlideUtil.loadImageCircleCenterCrop(mContext, item.getFromUserHeadUrl(), iv_header, R.drawable.violation_car, R.drawable.violation_car);
        helper.setText(R.id.tv_nick_name, item.getFromNickName());

        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_reply = helper.getView(R.id.tv_reply);
        ImageView iv_menu = helper.getView(R.id.iv_menu);

        // 赞
        int likeCount = item.getLikeCount();
        // A like count of zero or less hides the counter instead of showing "0".
        if (likeCount > 0) {
            helper.setVisible(R.id.tv_z_count, true);
            // Concatenated into a String because an int passed to setText would be taken as a
            // string resource id.
            helper.setText(R.id.tv_z_count, "" + likeCount);
        } else {
            helper.setVisible(R.id.tv_z_count, false);
        }
        helper.setImageResource(R.id.iv_z, item.isLike() ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);

        helper.setText(R.id.tv_time, FDateUtil.friendlyOtherTime(item.getReleaseTime()));

        String toUserId = item.getToUserId();
        // isEmpty covers both null and "", so equals is never called on null. With fromId "A", a
        // toUserId of "A" gives plain text and "B" gives "回复 <nickname of B> <content>". If fromId
        // is unset (null), every non-empty toUserId takes the reply form.
        if (TextUtils.isEmpty(toUserId) || toUserId.equals(fromId)) {
            helper.setText(R.id.tv_comment, SmileUtils.getSmiledText(mContext, item.getContent(), 16));
        } else {
            tv_comment.setText(getReplyText(item.getToNickName(), toUserId, item.getContent()));
            // Without a movement method the ClickableSpan on the nickname would not receive
            // touches.
            tv_comment.setMovementMethod(new LYMovementMethod());
        }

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
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClick != null) {
                    onCommentClick.onRetry(item);
                }
            }
        });
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClick != null) {
                    onCommentClick.onRetry(item);
                }
            }
        });
        // Returning true consumes the long press, so the click listener set above does not also
        // fire.
        tv_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCommentClick != null) {
                    onCommentClick.onMenuClick(item, item.getId(), pos, tv_comment);
                }
                return true;
            }
        });
        iv_menu.setOnClickListener(v -> {
            if (onCommentClick != null) {
                onCommentClick.onMenuClick(item, item.getId(), pos, tv_comment);
            }
        });
        // The like area goes to the base adapter's item-child-click listener rather than to
        // OnCommentClick.
        helper.addOnClickListener(R.id.ly_z);
    }

    /**
     * Builds "回复 ", then the clickable black nickname, a space and the content. The whole text
     * then goes through the emoji conversion at size 16, so emoji in the content are rendered too.
     */
    public Spannable getReplyText(String nickName, String userId, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("回复 ");
        builder.append(setClickableSpan(nickName, userId, Color.BLACK));
        builder.append(" ");
        builder.append(content);
        return SmileUtils.getSmiledText(mContext, builder, 16);
    }

    /**
     * The span covers the whole string and reports id to onUserClick. EXCLUSIVE_EXCLUSIVE keeps
     * text appended at either edge, such as the following space, out of the clickable range.
     */
    private SpannableString setClickableSpan(String str1, String id, int color) {
        SpannableString spannableString = new SpannableString(str1);
        SpannableClickable clickableSpan = new SpannableClickable(color) {
            @Override
            public void onClick(View widget) {
                if (onCommentClick != null) {
                    onCommentClick.onUserClick(id);
                }
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Sets the user whose addressed replies are shown as plain text; rows bound afterwards use the
     * new value.
     */
    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setOnCommentClick(OnCommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    private String fromId;
    /**
     * Null until setOnCommentClick is called; each click path checks it before forwarding.
     */
    private OnCommentClick onCommentClick;
}

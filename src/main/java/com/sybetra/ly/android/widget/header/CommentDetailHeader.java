/*
 * Shows a comment's header: author avatar and nickname, comment text with emoji, time, like state
 * and reply count. Construction inflates the layout, binds the fields and wires the clicks. Taps
 * on the count and the comment text go to onCommentClick, taps on the nickname and avatar go to
 * onUserClick, and taps on the like area go to onZClick with the like icon. initData stores the
 * Comment and fills every view. refreshCount and setfreshZ redraw from that stored object, so
 * callers change the Comment and then call them.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.Comment;
import com.sybetra.ly.android.util.FDateUtil;

public class CommentDetailHeader extends RelativeLayout {
    @BindView(R.id.ly_z)
    LinearLayout lyZ;
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 start
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_z)
    ImageView ivZ;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 end
    private Context context;
    private Comment comment;
    /**
     * Every listener reads this at click time, so it may be set before or after initData.
     */
    private OnHeaderClick onHeaderClick;

    public CommentDetailHeader(Context context) {
        super(context);
        this.context = context;
        init(context);
    }


    /**
     * The inflate call attaches the layout to this header and returns the header, which
     * ButterKnife then binds.
     */
    private void init(Context context) {
        View curview = LayoutInflater.from(context).inflate(R.layout.layout_news_comment_detail_header, this, true);//将布局转为view对象
        ButterKnife.bind(curview);


        tvCount.setOnClickListener(view -> {
            if (onHeaderClick != null) {
                onHeaderClick.onCommentClick();
            }
        });
        tvComment.setOnClickListener(view -> {
            if (onHeaderClick != null) {
                onHeaderClick.onCommentClick();
            }
        });
        tvNickName.setOnClickListener(view -> {
            if (onHeaderClick != null) {
                onHeaderClick.onUserClick();
            }
        });
        ivHeader.setOnClickListener(view -> {
            if (onHeaderClick != null) {
                onHeaderClick.onUserClick();
            }
        });

        // The handler receives the bound like icon, not the tapped container.
        lyZ.setOnClickListener(view -> {
            if (onHeaderClick != null) {
                onHeaderClick.onZClick(ivZ);
            }
        });


    }

    public void initData(Comment comment) {
        this.comment = comment;
        GlideUtil.loadImageCircleCenterCrop(context, comment.getFromUserHeadUrl(), ivHeader, R.drawable.violation_car, R.drawable.violation_car);
        tvNickName.setText(comment.getFromNickName());
        tvComment.setText(SmileUtils.getSmiledText(context, comment.getContent(), 16));
        tvTime.setText(FDateUtil.friendlyOtherTime(comment.getReleaseTime()));
        setfreshZ();
        tvCount.setText(comment.getCommentCount() + "");
    }

    /**
     * Does nothing before initData, since no comment is stored yet.
     */
    public void refreshCount() {
        if (comment != null) {
            tvCount.setText(comment.getCommentCount() + "");

        }
    }

    /**
     * Unlike refreshCount, it has no null check, so it must follow initData. A like count of 0 or
     * less hides the number: 0 hides it and 5 shows "5".
     */
    public void setfreshZ() {
        final int num = comment.getLikeCount();
        ivZ.setImageResource(comment.isLike() ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);  //显示 点赞数量 和 点赞效果
        //显示点赞数量，或者隐藏
        if (num <= 0) tvZ.setVisibility(View.GONE);
        else {
            tvZ.setVisibility(View.VISIBLE);
            tvZ.setText(comment.getLikeCount() + "");
        }
    }

    public interface OnHeaderClick {
        void onZClick(View view);

        void onCommentClick();

        void onUserClick();
    }


    /**
     * 头部点击事件
     *
     * @param onHeaderClick
     */
    public void setOnHeaderClick(OnHeaderClick onHeaderClick) {
        this.onHeaderClick = onHeaderClick;
    }

}

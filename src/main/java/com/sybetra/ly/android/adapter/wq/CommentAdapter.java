/*
 * Lists the user's comments, each with the author's avatar, name, emoji-rendered text and time,
 * plus a preview of the commented content chosen by the comment type. Type 1 previews a news item
 * and type 2 a post; any other type binds only the shared fields. setCommentType is read at bind
 * time, so it should be set before the list is shown.
 */
package com.sybetra.ly.android.adapter.wq;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.MineCommentRes;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<MineCommentRes.ListBean, BaseViewHolder> {

    private int mCommentType;

    public void setCommentType(int mCommentType) {
        this.mCommentType = mCommentType;
    }

    public CommentAdapter(@Nullable List<MineCommentRes.ListBean> data) {
        super(R.layout.item_mine_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCommentRes.ListBean item) {
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadUrl, (ImageView) helper.getView(R.id.iv_header), R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.tv_nick_name, item.userName);
        helper.setText(R.id.tv_comment, SmileUtils.getSmiledText(mContext, item.content, 16));
        helper.setText(R.id.tv_time, item.createTime);
        // Menu, name and avatar taps are routed to the host's child-click listener.
        helper.addOnClickListener(R.id.iv_menu);
        helper.addOnClickListener(R.id.tv_nick_name);
        helper.addOnClickListener(R.id.iv_header);
        if (mCommentType == 1) {
            // A null newsList leaves the title and thumbnail views as they were.
            if (item.newsList != null) {
                helper.setText(R.id.desc, item.newsList.getTitle());
                // A video's first frame is preferred over the first image, and both of these hide
                // the start view. The last branch loads an empty path with the same holder
                // drawables.
                if (item.newsList.getVideos() != null && item.newsList.getVideos().size() > 0) {
                    helper.setGone(R.id.start, false);
                    GlideUtil.loadImageCenterCrop(mContext, item.newsList.getVideos().get(0).getFirstFrame(), (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                } else if (item.newsList.getImages() != null && item.newsList.getImages().size() > 0) {
                    helper.setGone(R.id.start, false);
                    GlideUtil.loadImageCenterCrop(mContext, item.newsList.getImages().get(0).getImgUrl(), (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                } else {
                    GlideUtil.loadImageCenterCrop(mContext, "", (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                }
            }
        } else if (mCommentType == 2) {
            // postItem is used directly for type 2, so it must be non-null. The thumbnail is
            // loaded only when firstImgUrl is non-empty.
            helper.setText(R.id.desc, item.postItem.content);
            if (!TextUtils.isEmpty(item.postItem.firstImgUrl)) {
                helper.setGone(R.id.start, false);
                GlideUtil.loadImageCenterCrop(mContext, item.postItem.firstImgUrl, (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            }
        }
    }
}

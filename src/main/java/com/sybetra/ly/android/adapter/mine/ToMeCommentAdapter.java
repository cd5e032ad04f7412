/*
 * Shows each comment with its author's nickname, the content with emoticon codes turned into
 * images, a relative time and a circular avatar. Taps on the nickname and the avatar go to the
 * screen through the base adapter's child-click listener.
 */
package com.sybetra.ly.android.adapter.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.ToMeCommentRes;
import com.sybetra.ly.android.util.FDateUtil;

import java.util.List;

/**
 * Comments other users left on the user's content; avatar and nickname are clickable.
 */
public class ToMeCommentAdapter extends BaseQuickAdapter<ToMeCommentRes.ListBean, BaseViewHolder> {

    public ToMeCommentAdapter(@Nullable List<ToMeCommentRes.ListBean> data) {
        super(R.layout.item_to_me_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToMeCommentRes.ListBean item) {
        helper.setText(R.id.tv_nick_name, item.getCreatorName())
                .setText(R.id.tv_content, SmileUtils.getSmiledText(mContext, item.getContent(), 16))
                .setText(R.id.tv_time, FDateUtil.friendlyOtherTime(item.getCreateTime()));
        // The same default circle image is used while loading and when loading fails.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.getHeadUrl(), (ImageView) helper.getView(R.id.iv_header),
                R.drawable.default_circle_img, R.drawable.default_circle_img);
        // Registered on every bind; the screen tells the two targets apart by view id.
        helper.addOnClickListener(R.id.tv_nick_name, R.id.iv_header);
    }
}

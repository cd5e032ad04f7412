/*
 * Binds like notifications into rows with content, sender name, a date formatted by DateUtil with
 * the MM-dd pattern, an unread marker and a circular avatar.
 */
package com.sybetra.ly.android.adapter.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.MineLikesResponse;
import com.sybetra.ly.android.util.DateUtil;

import java.util.List;

public class MineLikeAdapter extends BaseQuickAdapter<MineLikesResponse.ListBean, BaseViewHolder> {

    public MineLikeAdapter(@Nullable List<MineLikesResponse.ListBean> data) {
        super(R.layout.mine_like_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLikesResponse.ListBean item) {
        helper.setText(R.id.content, item.content)
                .setText(R.id.name, item.creatorName)
                .setText(R.id.time, DateUtil.getDate(item.createTime, "MM-dd"));

        // The red marker is visible only while isRead is false; otherwise it is removed from the
        // layout.
        helper.setGone(R.id.red_icon, !item.isRead);

        // mContext is the base adapter's field, as this class declares none.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.headUrl, (ImageView) helper.getView(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
    }
}

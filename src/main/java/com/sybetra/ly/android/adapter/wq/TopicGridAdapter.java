/*
 * Fills grid cells from TopicGrid items using the same layout as the hot-post grid. Each cell
 * shows a cover image, a round avatar, the author's name, the content and a like count with a
 * liked or unliked icon. Clicks on three child views are registered for the host's item-child
 * listener to handle.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.wq.TopicGrid;

public class TopicGridAdapter extends BaseQuickAdapter<TopicGrid, BaseViewHolder> {

    private Context mContext;

    public TopicGridAdapter(Context context) {
        super(R.layout.item_today_hot_view);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicGrid item) {
        // When firstFrame is empty, imgUrl is loaded as the cover without any emptiness check.
        // Otherwise firstFrame is used, and both paths use the large placeholder.
        if (TextUtils.isEmpty(item.firstFrame)) {
            GlideUtil.loadImageCenterCrop(mContext, item.imgUrl, helper.getView(R.id.big_image),
                    R.drawable.holder_large_image, R.drawable.holder_large_image);
        } else {
            GlideUtil.loadImageCenterCrop(mContext, item.firstFrame, helper.getView(R.id.big_image),
                    R.drawable.holder_large_image, R.drawable.holder_large_image);
        }
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.small_icon),
                R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.user_name, item.nickname);
        helper.setText(R.id.desc, item.content);
        // The int is turned into a String so that setText does not treat it as a string resource
        // id.
        helper.setText(R.id.like_count, item.likeCount + "");
        helper.setImageResource(R.id.like_image, item.isLike ?
                R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);
        helper.addOnClickListener(R.id.dot_layout).addOnClickListener(R.id.root).addOnClickListener(R.id.small_icon);
    }
}

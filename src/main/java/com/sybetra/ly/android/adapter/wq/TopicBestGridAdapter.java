/*
 * Fills grid cells from WqDynamicRes posts. Each cell shows a cover image, the author's round
 * avatar, the author's name, the post text and a like count with a liked or unliked icon. Clicks
 * on three child views are registered so that the host's item-child click listener receives them.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.WqDynamicRes;

public class TopicBestGridAdapter extends BaseQuickAdapter<WqDynamicRes, BaseViewHolder> {

    private Context mContext;

    public TopicBestGridAdapter(Context context) {
        super(R.layout.item_today_hot_view);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WqDynamicRes item) {
        // A non-empty firstFrame wins as the cover. Otherwise the first photo is used, and photos
        // must be non-null because size() is called on it. If both are empty, no image load is
        // made for the cell.
        if (TextUtils.isEmpty(item.firstFrame)) {
            if (item.photos.size() > 0)
                GlideUtil.loadImageCenterCrop(mContext, item.photos.get(0), helper.getView(R.id.big_image),
                        R.drawable.holder_large_image, R.drawable.holder_large_image);
        } else {
            GlideUtil.loadImageCenterCrop(mContext, item.firstFrame, helper.getView(R.id.big_image),
                    R.drawable.holder_large_image, R.drawable.holder_large_image);
        }
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.small_icon),
                R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.user_name, item.nickname);
        helper.setText(R.id.desc, item.content);
        // The count is concatenated into a String because BRVAH's setText with a plain int treats
        // it as a string resource id.
        helper.setText(R.id.like_count, item.likeCount + "");
        helper.setImageResource(R.id.like_image, item.isLike ?
                R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);
        // These ids only register the clicks. What each click does is decided by the listener set
        // on the adapter.
        helper.addOnClickListener(R.id.dot_layout).addOnClickListener(R.id.root).addOnClickListener(R.id.small_icon);
    }
}

/*
 * Binds HotActRes activities to cards that show a centre-cropped cover, a title and a start~end
 * range with both dates in yyyy.MM.dd form. Card taps go through this adapter's own listener
 * interface, not the base adapter's click listener.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.HotActRes;
import com.sybetra.ly.android.util.DateUtil;

/**
 * Activity cards: cover, title and the activity's time span. A tap on a card reports the item
 * and its index in the data.
 */
public class HotActAdapter extends BaseQuickAdapter<HotActRes, BaseViewHolder> {
    /**
     * Read when the tap happens, so setting it after rows are bound still takes effect.
     */
    private OnClickListener onClickListener;

    public HotActAdapter(Context context) {
        super(R.layout.item_hot_act);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotActRes item) {
        GlideUtil.loadImageCenterCrop(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_pre),
                R.drawable.holder_large_image, R.drawable.holder_large_image);
        helper.setText(R.id.tv_title, item.getTitle());
        // Both ends use the same pattern and are joined by a tilde with no spaces.
        helper.setText(R.id.tv_time, DateUtil.getDate(item.getStartActivityTime(), "yyyy.MM.dd") + "~"
                + DateUtil.getDate(item.getStopActivityTime(), "yyyy.MM.dd"));
        helper.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                // The header count is subtracted so the index points into the data list: with one
                // header, the first card is layout position 1 and index 0.
                onClickListener.onItemClick(item, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    public interface OnClickListener {
        void onItemClick(HotActRes hotActRes, int index);
    }
}

/*
 * Lists hot-activity tags grouped under section titles. Three title view types share one layout
 * and three tag view types share another. convert styles a tag as selected or unselected from its
 * select flag. Tag rows register ly_tag for child clicks, and title rows register nothing.
 */
package com.sybetra.ly.android.adapter.hotact;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.HotActTag;

import java.util.List;

public class ActTagAdapter extends BaseMultiItemQuickAdapter<HotActTag, BaseViewHolder> {
    // odd view types are section titles, even view types are selectable tags
    public ActTagAdapter(List<HotActTag> data) {
        super(data);
        addItemType(1, R.layout.item_hot_act_tag_title);
        addItemType(3, R.layout.item_hot_act_tag_title);
        addItemType(5, R.layout.item_hot_act_tag_title);
        addItemType(2, R.layout.item_hot_act_tag);
        addItemType(4, R.layout.item_hot_act_tag);
        addItemType(6, R.layout.item_hot_act_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotActTag item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 3:
            case 5:
                helper.setText(R.id.tv_title, item.getValue());
                break;
            // The three tag types bind identically. Their distinct type numbers keep each group's
            // views in separate recycling pools.
            case 2:
            case 6:
            case 4:
                helper.setText(R.id.tv_tag, item.getValue());
                helper.addOnClickListener(R.id.ly_tag);
                // Both branches set the background and the text colour together, because a
                // recycled tag view may still carry the other state.
                if (item.isSelect()) {
                    helper.setBackgroundRes(R.id.ly_tag, R.drawable.bg_fix_channel_shape);
                    helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.btn_color_1));
                } else {
                    helper.setBackgroundRes(R.id.ly_tag, R.drawable.bg_channel_shape);
                    helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.txt_black_thin_color));
                }
                break;
        }
    }
}

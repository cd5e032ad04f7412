/*
 * Renders convenience entries with three view types: section titles, items with a name and icon,
 * and empty filler cells. Items and fillers share a background rule driven by the tag string. Only
 * real items register ly_bg for child clicks.
 */
package com.sybetra.ly.android.adapter.conveniency;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.Facilitate;

import java.util.List;

public class ConveniencyAdapter  extends BaseMultiItemQuickAdapter<Facilitate, BaseViewHolder> {

    // view types: 2 = title, 1 = item, 0 = empty cell
    public ConveniencyAdapter(List<Facilitate> data) {
        super(data);
        addItemType(2, R.layout.item_conveniency_title);
        addItemType(1, R.layout.item_conveniency_item);
        // Type 0 reuses the item layout under its own view type, so RecyclerView pools the two
        // separately and views hidden in a filler never get recycled into a real item.
        addItemType(0, R.layout.item_conveniency_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Facilitate item) {
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.tv_title, item.getName());
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getName());
                GlideUtil.loadImageCenterCrop(mContext, item.getIcon(),
                        helper.<ImageView>getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);
                // A tag of "left" or "right" picks the matching edge shape. Any other tag,
                // including null, falls back to a plain white background.
                if ("left".equals(item.getTag())) {
                    helper.setBackgroundRes(R.id.ly_bg,R.drawable.bg_shape_9);
                } else if ("right".equals(item.getTag())) {
                    helper.setBackgroundRes(R.id.ly_bg,R.drawable.bg_shape_10);
                }else {
                    helper.setBackgroundRes(R.id.ly_bg,R.color.white);
                }
                helper.addOnClickListener(R.id.ly_bg);
                break;
            case 0:
                // setVisible(false) keeps the hidden views' space, so a filler cell stays the same
                // size as an item cell.
                helper.setVisible(R.id.tv_title, false);
                helper.setVisible(R.id.iv, false);
                if ("left".equals(item.getTag())) {
                    helper.setBackgroundRes(R.id.ly_bg,R.drawable.bg_shape_9);
                } else if ("right".equals(item.getTag())) {
                    helper.setBackgroundRes(R.id.ly_bg,R.drawable.bg_shape_10);
                }else {
                    helper.setBackgroundRes(R.id.ly_bg,R.color.white);
                }
                break;
        }
    }
}

/*
 * Shows Area items as title cells, colours each cell from the item's colour string, and sends taps
 * on the title to the screen as child-click events.
 */
package com.sybetra.ly.android.adapter.news;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.Area;

import java.util.List;

/**
 * Grid of counties or departments; each cell is drawn in the color the screen assigned to it.
 */
public class AreaAdapter extends BaseMultiItemQuickAdapter<Area, BaseViewHolder> {

    public AreaAdapter(List<Area> data) {
        super(data);
        // Only type 3 has a layout registered here, so every Area shown must report that type.
        addItemType(3, R.layout.item_news_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // A null or empty colour leaves the background unchanged. Color.parseColor throws on a
        // string it does not recognise.
        if (!TextUtils.isEmpty(item.getColor())) {
            helper.getView(R.id.tv_title).setBackgroundColor(Color.parseColor(item.getColor()));
        }
        helper.addOnClickListener(R.id.tv_title);
    }
}

/*
 * Lists HotNews items with a rank number, the search name and, only when both a colour and a title
 * are present, a coloured label built by NewsHelper.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.HotNews;
import com.sybetra.ly.android.util.self.NewsHelper;

/**
 * Today's hot searches, numbered from 1 below the header.
 */
public class DailyHotSpotAdapter extends BaseQuickAdapter<HotNews, BaseViewHolder> {

    public DailyHotSpotAdapter(Context context) {
        super(R.layout.item_daily_hot_spot);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNews item) {
        // Removing the header count makes the first data row 0, so it shows 1. With one header,
        // layout position 1 shows rank 1.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tv_index, String.valueOf(pos + 1));
        helper.setText(R.id.tv_value, item.getSearchName());
        if (!TextUtils.isEmpty(item.getColor()) && !TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_label, NewsHelper.getLabel(mContext, item.getColor(), item.getTitle(), 11));
        } else {
            // Cleared explicitly so a recycled row doesn't keep the label of an earlier item.
            helper.setText(R.id.tv_label, "");
        }
    }
}

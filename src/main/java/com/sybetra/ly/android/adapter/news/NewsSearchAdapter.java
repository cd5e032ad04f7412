/*
 * Binds plain search-result strings, one per row, and hides the divider under the last row.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;

/**
 * 新闻搜索
 */
public class NewsSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;

    public NewsSearchAdapter(Context context) {
        super(R.layout.item_news_search);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        int size = getData().size();

        helper.setText(R.id.tv_value, item);

        // With 3 items, rows 0 and 1 show the divider and row 2 hides it; setVisible(false) keeps
        // its space.
        if ((size - 1) != pos) {
            helper.setVisible(R.id.v_bottom, true);
        } else {
            helper.setVisible(R.id.v_bottom, false);
        }
    }
}

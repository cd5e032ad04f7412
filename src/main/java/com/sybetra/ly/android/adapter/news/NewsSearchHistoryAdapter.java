/*
 * Binds search-history strings, one per row. The text and the delete icon are registered as child
 * clicks, and the divider under the last row is hidden.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;

/**
 * 历史搜索
 */
public class NewsSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;

    public NewsSearchHistoryAdapter(Context context) {
        super(R.layout.item_news_history);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        int size = getData().size();

        helper.setText(R.id.tv_value, item);
        // Both are registered as child clicks, so one item-child-click listener can tell selecting
        // from deleting by view id.
        helper.addOnClickListener(R.id.tv_value);
        helper.addOnClickListener(R.id.iv_del);

        // With 3 entries, only row 2 hides the divider, using INVISIBLE so the row height stays
        // the same.
        if ((size - 1) != pos) {
            helper.setVisible(R.id.v_bottom, true);
        } else {
            helper.setVisible(R.id.v_bottom, false);
        }
    }
}

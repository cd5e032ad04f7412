/*
 * Binds hot-search entries. Each row shows the search name and, when both a color and a title are
 * present, a colored label built by NewsHelper at size 11. The divider is hidden from the fifth
 * row onward.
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
 * 热门搜索
 */
public class NewsSearchHotAdapter extends BaseQuickAdapter<HotNews, BaseViewHolder> {

    private final Context context;

    public NewsSearchHotAdapter(Context context) {
        super(R.layout.item_news_search_hot);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNews item) {
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();

        helper.setText(R.id.tv_value, item.getSearchName());
        // The label needs both values; if either is null or empty, the label text is cleared.
        if (!TextUtils.isEmpty(item.getColor()) && !TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_label, NewsHelper.getLabel(mContext, item.getColor(), item.getTitle(), 11));
        } else {
            // Cleared explicitly so a recycled row does not keep a label from an earlier entry.
            helper.setText(R.id.tv_label, "");
        }

        // Rows at index 4 and above hide the divider; rows 0–3 are left with the layout's own
        // visibility.
        if (pos >= 4) {
            helper.setGone(R.id.v_bottom, false);
        }
    }
}

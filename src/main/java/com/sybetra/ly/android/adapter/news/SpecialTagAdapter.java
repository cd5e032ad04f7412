/*
 * Binds SpecialTag items into tag chips, showing each title on a background taken in turn from
 * AppConfig.LABEL_COLORS.
 */
package com.sybetra.ly.android.adapter.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.consts.AppConfig;
import com.sybetra.ly.android.model.SpecialTag;

public class SpecialTagAdapter extends BaseQuickAdapter<SpecialTag,BaseViewHolder> {

    public SpecialTagAdapter() {
        super(R.layout.item_hot_act_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialTag item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Colors repeat by data index modulo the array length, so with four colors, index 5 uses
        // entry 1. An empty array would make the modulo throw ArithmeticException.
        int resColor = AppConfig.LABEL_COLORS[(position % (AppConfig.LABEL_COLORS.length))];
        helper.setText(R.id.tv_tag, item.title);
        helper.setBackgroundRes(R.id.ly_tag, resColor);
    }
}

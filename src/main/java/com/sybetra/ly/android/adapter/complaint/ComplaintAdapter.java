/*
 * Shows each report reason as a text row whose right-side check drawable reflects the item's
 * selected flag.
 */
package com.sybetra.ly.android.adapter.complaint;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.ReportType;

public class ComplaintAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {
    private final Context context;


    public ComplaintAdapter(Context context) {
        super(R.layout.item_complaint);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportType item) {

        TextView tv = helper.getView(R.id.tv_value);

        tv.setText(item.getTitle());
        // Passing 0 removes the drawable, which clears a check left over from a recycled row that
        // was selected.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isSelect() ? R.drawable.report_select : 0, 0);
    }
}

/*
 * Binds a station navigation list whose first row is an "all" entry shown in its own text view,
 * while every other row uses the regular value view. The selection id decides which row is drawn
 * black with a visible bottom marker; the rest are gray with the marker invisible. With an empty
 * selection, the first row counts as selected.
 */
package com.sybetra.ly.android.adapter.bus;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;

public class StationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private final Context context;

    /**
     * Empty by default, so a fresh adapter highlights the first row.
     */
    private String selectId = "";


    public StationAdapter(Context context) {
        super(R.layout.item_station_nav);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {

        int position = holder.getLayoutPosition() - getHeaderLayoutCount();

        // Position 0 after headers always uses tv_all, whatever its string is.
        if (position == 0) {

            holder.setText(R.id.tv_all, s);

            holder.setGone(R.id.tv_value, false);
            holder.setGone(R.id.tv_all, true);
        } else {
            holder.setText(R.id.tv_value, s);
            holder.setGone(R.id.tv_value, true);
            holder.setGone(R.id.tv_all, false);
        }

        // Both null and "" take this branch through TextUtils.isEmpty.
        if (TextUtils.isEmpty(selectId)) {
            holder.setVisible(R.id.v_bottom, position == 0);

            holder.setTextColor(R.id.tv_all, position == 0 ? ContextCompat.getColor(mContext, R.color.txt_black_color) : ContextCompat.getColor(mContext, R.color.common_text_gray));
            holder.setTextColor(R.id.tv_value, position == 0 ? ContextCompat.getColor(mContext, R.color.txt_black_color) : ContextCompat.getColor(mContext, R.color.common_text_gray));
        } else {
            // Matching is string equality with the row text, so duplicate names highlight every
            // copy, including position 0 if it equals selectId.
            holder.setVisible(R.id.v_bottom, s.equals(selectId));
            holder.setTextColor(R.id.tv_all, s.equals(selectId) ? ContextCompat.getColor(mContext, R.color.txt_black_color) : ContextCompat.getColor(mContext, R.color.common_text_gray));
            holder.setTextColor(R.id.tv_value, s.equals(selectId) ? ContextCompat.getColor(mContext, R.color.txt_black_color) : ContextCompat.getColor(mContext, R.color.common_text_gray));
        }
    }

    /**
     * Rows restyle only on their next bind, so notify the adapter after calling this.
     */
    public void setSelect(String selectId) {
        this.selectId = selectId;
    }
}

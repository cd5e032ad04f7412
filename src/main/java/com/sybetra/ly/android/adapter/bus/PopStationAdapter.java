/*
 * Binds station names in a popup list and marks the selected name with a tag icon. Entries equal
 * to "-empty" are filler rows that render blank and never show the tag. When no selection is set,
 * the tag goes to the last non-filler row instead.
 */
package com.sybetra.ly.android.adapter.bus;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;

import java.util.List;

public class PopStationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private final Context context;

    private String select;

    public PopStationAdapter(Context context) {
        super(R.layout.item_pop_station);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        // E.g. 6 entries with 2 "-empty": size is 4, so with no selection position 3 is tagged;
        // this is the last real row only when fillers sit at the end.
        int size = getData().size() - getEmptySize();

        if ((position == size - 1) && (TextUtils.isEmpty(select))) {
            holder.setGone(R.id.iv_tag, true);
        } else {
            if (s.equals(select)) {
                holder.setGone(R.id.iv_tag, true);
            } else {
                holder.setGone(R.id.iv_tag, false);
            }
        }

        holder.setText(R.id.tv_value, s);

        // Runs after the tag logic, so a filler row always ends blank and untagged, whatever the
        // branches above chose.
        if ("-empty".equals(s)) {
            holder.setGone(R.id.iv_tag, false);
            holder.setText(R.id.tv_value, "");
        }
    }

    /**
     * Counts "-empty" entries and returns 0 for null or empty data.
     */
    public int getEmptySize() {

        List<String> data = getData();

        int count = 0;

        if (data != null && data.size() != 0) {

            for (String s : data) {
                if ("-empty".equals(s)) {
                    count++;
                }
            }
            return count;
        }
        return count;

    }


    /**
     * Only stores the value; visible rows restyle after the adapter is notified and rebinds them.
     */
    public void setSelect(String select) {
        this.select = select;
    }


}

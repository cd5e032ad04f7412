/*
 * Shows each saved station pair from the search history as one line reading "from - to".
 */
package com.sybetra.ly.android.adapter.bus;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.Station;

public class BusSearchHistoryAdapter extends BaseQuickAdapter<Station, BaseViewHolder> {


    private final Context context;

    public BusSearchHistoryAdapter(Context context) {
        super(R.layout.item_bus_search_history);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Station model) {

        // Java string concatenation prints a null name as the text "null".
        holder.setText(R.id.tv_value, model.fromName + " - " + model.toName);

    }


}

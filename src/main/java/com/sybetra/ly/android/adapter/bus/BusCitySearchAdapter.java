/*
 * Binds each city search result row to show the city name, followed by its pinyin prefix in gray
 * parentheses when one exists. A bottom divider appears on every data row except the last.
 * Positions are taken relative to the data list, so header rows don't shift the last-row check.
 */
package com.sybetra.ly.android.adapter.bus;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.CityRes;
import com.sybetra.ly.android.span.RichString;

public class BusCitySearchAdapter extends BaseQuickAdapter<CityRes.CityListBean, BaseViewHolder> {


    private final Context context;

    public BusCitySearchAdapter(Context context) {
        super(R.layout.item_bus_city_search);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, CityRes.CityListBean model) {

        // Subtracting the header count makes position index into getData(); e.g. with one header,
        // layout position 3 is data item 2.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        int size = getData().size();

        // A null or empty prefix renders just the name plus a trailing space; otherwise "(prefix)"
        // is appended as a gray span.
        if (TextUtils.isEmpty(model.getPinyinPrefix())) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(model.getCityName() + " ");
            holder.setText(R.id.tv_value, spannableStringBuilder);
        } else {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            spannableStringBuilder
                    .append(model.getCityName() + " ")
                    .append(new RichString("(" + model.getPinyinPrefix() + ")").setTextColor(ContextCompat.getColor(mContext, R.color.common_text_gray)).toRichString());
            holder.setText(R.id.tv_value, spannableStringBuilder);
        }

        // With 5 items only position 4 hides the divider; setVisible(false) makes it INVISIBLE, so
        // the row keeps its height.
        if (size - 1 != position) {
            holder.setVisible(R.id.v_bottom, true);
        } else {
            holder.setVisible(R.id.v_bottom, false);
        }


    }
}

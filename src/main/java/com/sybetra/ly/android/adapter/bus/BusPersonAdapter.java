/*
 * Binds each passenger row with name, ID card number and a checked or unchecked icon taken from
 * the model's checked flag. Row taps, taps on the modify view and long presses on the row go to
 * the adapter's child click and child long-click listeners. Selection, editing and long-press
 * handling therefore live in the hosting screen.
 */
package com.sybetra.ly.android.adapter.bus;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.BusPersonListRes;

public class BusPersonAdapter extends BaseQuickAdapter<BusPersonListRes.PassengerListBean, BaseViewHolder> {

    private final Context context;

    public BusPersonAdapter(Context context) {
        super(R.layout.item_bus_person);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, BusPersonListRes.PassengerListBean model) {

        holder.setText(R.id.tv_name, model.getName());
        holder.setText(R.id.tv_card, model.getIdCard());
        ImageView iv_checked = holder.getView(R.id.iv_checked);
        // The icon reflects isChecked only at bind time, so after toggling the flag the row must
        // be notified to redraw.
        iv_checked.setImageResource(model.isChecked() ? R.drawable.zf_checked : R.drawable.zf_unchecked);

        holder.addOnClickListener(R.id.root);
        holder.addOnClickListener(R.id.tv_modify);

        holder.addOnLongClickListener(R.id.root);

    }
}

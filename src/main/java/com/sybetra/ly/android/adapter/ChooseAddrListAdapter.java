/*
 * Binds a caller-owned list of Addr entries to rows that show each entry's name, and passes row
 * taps to one optional listener. The list is kept by reference, so the caller changes it and then
 * notifies the adapter itself.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.Addr;

import java.util.List;

/**
 * One row per province, city or county name in the address picker.
 */
public class ChooseAddrListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Addr> list;
    /**
     * Null until set; while null, row taps do nothing.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public ChooseAddrListAdapter(Context context, List<Addr> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list given to the constructor must not be null.
        return list.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;

        MyViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Layout position as of the last layout pass; it can lag the data index while
                    // adapter changes wait for layout.
                    mOnItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_list_item_choose_addr, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((MyViewHolder) viewHolder).txt_name.setText(list.get(position).getName());
    }
}

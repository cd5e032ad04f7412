/*
 * Binds a caller-owned list of Headline items to two-text rows and passes taps to an optional
 * listener. The list is read by reference on each count and each bind.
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
import com.sybetra.ly.android.response.Headline;

import java.util.List;

/**
 * Headline rows: title and creation time. Click positions are layout positions, so a list with a
 * refresh header reports the first headline as 1.
 */
public class HeadlineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Headline> list;
    /**
     * Null until set, so taps are ignored until a listener is given.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public HeadlineListAdapter(Context context, List<Headline> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Fails if the constructor was given a null list.
        return list.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private TextView txt_time;

        MyViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_time = itemView.findViewById(R.id.txt_time);
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // The listener gets the clicked view and a position, not the Headline, so it
                    // looks the item up itself.
                    mOnItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_list_item_headline, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // The item is read at bind time, so changes to the shared list show once the caller
        // notifies the adapter.
        Headline headline = list.get(position);
        holder.txt_title.setText(headline.getTitle());
        // The creation time is shown as the stored string, with no formatting.
        holder.txt_time.setText(headline.getCreateTime());
    }
}

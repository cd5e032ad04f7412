/*
 * Generic base for list-backed RecyclerView adapters. Subclasses give a layout for each view type
 * and fill in rows. This class inflates the rows, attaches one click listener to each row and
 * reports clicks with the row's current adapter position.
 */
package com.sybetra.ly.android.cusview.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter over a list. For each bind, onCreateView is called first (subclasses pick up the
 * row's views there), then onBindData; rows are inflated from getItemLayoutResID(viewType).
 */
public abstract class MRecyclerAdapter<T> extends RecyclerView.Adapter<MViewHolder> {

    protected Context context;
    protected List<T> list;
    /**
     * Null until set; clicks are dropped while it is null.
     */
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public MRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int getItemLayoutResID(int viewType);

    protected abstract void onCreateView(MViewHolder holder, int position);

    protected abstract void onBindData(MViewHolder holder, List<T> list, int position);

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getItemLayoutResID(viewType), parent, false);
        final MViewHolder holder = new MViewHolder(view);
        // Set once when a row is created, not on each bind, so rebinding a recycled row doesn't
        // add more listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the holder may have been rebound to another position
                // since it was created.
                int position = holder.getAdapterPosition();
                // NO_POSITION comes up when the item was removed or the data changed before the
                // next layout; such clicks are ignored.
                if (onRecyclerItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onRecyclerItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        // onCreateView runs on every bind, not once per holder, so its view lookups repeat for
        // recycled rows.
        onCreateView(holder, position);
        onBindData(holder, list, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}

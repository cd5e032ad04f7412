package com.sybetra.ly.android.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag support for the channel grid: only my own (non-fixed) channels, view type 3, can be
 * dragged, and only onto other items of that type. Drags are started by the adapter on long press.
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {
    private static final int TYPE_MY_CHANNEL = 3;
    private final OnChannelDragListener listener;

    public ItemDragHelperCallBack(OnChannelDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != TYPE_MY_CHANNEL) {
            // With no drag or swipe flags, fixed channels and other items cannot move.
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Refusing other targets keeps my channels from crossing into items of other types.
        if (target.getItemViewType() != TYPE_MY_CHANNEL) {
            return false;
        }
        // Returning true tells ItemTouchHelper that the item moved, so the listener must move it
        // in the data and notify the adapter.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only when the adapter calls startDrag.
        return false;
    }
}

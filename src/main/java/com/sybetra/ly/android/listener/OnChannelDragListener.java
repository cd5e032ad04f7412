package com.sybetra.ly.android.listener;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Channel editing: a drag starting on a holder, a move inside my channels, and moves between my
 * channels and the recommended ones. Positions are adapter positions.
 */
public interface OnChannelDragListener {
    /**
     * Called when a drag begins on this holder.
     */
    void onStarDrag(BaseViewHolder baseViewHolder);

    /**
     * starPos is where the moved item starts; endPos is where it is dropped.
     */
    void onItemMove(int starPos, int endPos);

    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);
}

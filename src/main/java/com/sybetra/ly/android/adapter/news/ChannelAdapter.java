package com.sybetra.ly.android.adapter.news;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.listener.OnChannelDragListener;
import com.sybetra.ly.android.model.Channel;

import java.util.List;

/**
 * Channel editor grid. Types: 1 "my channels" title, 2 "recommended" title, 3 my channel,
 * 4 recommended channel, 5 fixed channel of mine. A tap on one of my channels selects it, a long
 * press on a movable one starts a drag, its close mark moves it to the recommended section, and a
 * tap on a recommended channel moves it to the end of my channels.
 */
public class ChannelAdapter extends BaseMultiItemQuickAdapter<Channel, BaseViewHolder> {
    private OnChannelDragListener onChannelDragListener;
    private OnSelectItemClick onSelectItemClick;

    public ChannelAdapter(List<Channel> data) {
        // Both titles share a layout, and so do the three channel types; types 3 and 5 differ only
        // in background and close mark.
        super(data);
        addItemType(1, R.layout.item_channel_title);
        addItemType(2, R.layout.item_channel_title);
        addItemType(3, R.layout.item_channel);
        addItemType(4, R.layout.item_channel);
        addItemType(5, R.layout.item_channel);
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    public void setOnSelectItemClick(OnSelectItemClick onSelectItemClick) {
        this.onSelectItemClick = onSelectItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, Channel item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 3:
            case 5:
                helper.setText(R.id.tv_channel, item.getTitle());
                helper.setBackgroundRes(R.id.tv_channel, helper.getItemViewType() == 5 ? R.drawable.bg_fix_channel_shape : R.drawable.bg_channel_shape);
                helper.setVisible(R.id.iv_delete, helper.getItemViewType() == 3);
                // Set on each bind, so the listener replaces the one from the row's earlier
                // binding.
                helper.itemView.setOnClickListener(v -> {
                    if (onSelectItemClick != null) {
                        // My channels start right after the title row at 0.
                        onSelectItemClick.onItemClick(dataPosition(helper) - 1);
                    }
                });
                if (helper.getItemViewType() == 3) {
                    helper.itemView.setOnLongClickListener(v -> {
                        if (onChannelDragListener != null) {
                            onChannelDragListener.onStarDrag(helper);
                        }
                        // Returning true consumes the long press, so no click follows the drag
                        // start.
                        return true;
                    });
                    helper.getView(R.id.iv_delete).setOnClickListener(v -> moveTo(helper, 4));
                } else {
                    // Fixed channels never start a drag.
                    helper.itemView.setOnLongClickListener(null);
                }
                break;
            case 4:
                helper.setText(R.id.tv_channel, "+ " + item.getTitle());
                helper.setBackgroundRes(R.id.tv_channel, R.drawable.bg_channel_shape);
                helper.setVisible(R.id.iv_delete, false);
                helper.itemView.setOnLongClickListener(null);
                helper.itemView.setOnClickListener(v -> moveTo(helper, 3));
                break;
        }
    }

    /**
     * Moves the item across the "recommended" title. Its index is the end position in both
     * directions: after removing the item, that index is the end of my channels when moving up
     * and the start of the recommended ones when moving down.
     */
    private void moveTo(BaseViewHolder helper, int type) {
        // Example with no headers: my channels sit at 1 to 5 and the title at 6. Moving 3 down
        // removes it, the title shifts to 5, and it is inserted at 6, the first recommended slot.
        // Moving 8 up removes it and inserts it at 6, the title shifting to 7.
        int start = dataPosition(helper);
        int end = titlePosition();
        // Does nothing for a detached holder (negative index), a list without the recommended
        // title, or when no listener is there to make the move.
        if (start < 0 || end < 0 || onChannelDragListener == null) return;
        // The type changes before the listener moves the item, so the listener already sees the
        // new type.
        getItem(start).setItemType(type);
        if (type == 3) {
            onChannelDragListener.onMoveToMyChannel(start, end);
        } else {
            onChannelDragListener.onMoveToOtherChannel(start, end);
        }
        // After the move the item sits at end; rebinding it there draws it as its new type. Header
        // rows are added back to get the adapter position.
        notifyItemChanged(end + getHeaderLayoutCount());
    }

    private int dataPosition(BaseViewHolder helper) {
        // getAdapterPosition() is -1 while an update is pending, which makes the result negative.
        return helper.getAdapterPosition() - getHeaderLayoutCount();
    }

    /**
     * Index of the first type-2 item, or -1 when there is none.
     */
    private int titlePosition() {
        List<Channel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 2) return i;
        }
        return -1;
    }

    public interface OnSelectItemClick {
        void onItemClick(int position);
    }
}

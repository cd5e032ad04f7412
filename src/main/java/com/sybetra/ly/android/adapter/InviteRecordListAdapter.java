/*
 * Shows invite records in a RecyclerView, one row per InviteRecord with name, phone, creation time
 * and a channel badge. onCreateViewHolder inflates each row and wraps it in MyViewHolder, whose
 * click handler passes the clicked row to the listener stored by setOnItemClickListener.
 * onBindViewHolder then fills the row from the record at that position. The list is held by
 * reference, so whoever changes it must notify the adapter; getItemCount reads its size on every
 * call.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.InviteRecord;

import java.util.List;

public class InviteRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Assigned, not copied, and read directly by getItemCount and onBindViewHolder, so it must not
     * be null.
     */
    private List<InviteRecord> list;
    public InviteRecordListAdapter(Context context, List<InviteRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;
        private TextView txt_time;
        private TextView txt_type;
        private TextView txt_phone;

        /**
         * Looks up the four text views once per inflated row, so binding only has to set values.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            txt_phone = (TextView) itemView.findViewById(R.id.txt_phone);
            txt_type = (TextView) itemView.findViewById(R.id.txt_type);
            // The handler reads mOnItemClickListener at click time, so a listener set after rows
            // exist still gets clicks. getLayoutPosition gives the row's current position in the
            // layout.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
       // still lets the layout's root parameters apply.
       View view= LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.view_list_item_invite_record, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder holder = (MyViewHolder) viewHolder;
        InviteRecord record = list.get(position);
        holder.txt_name.setText(record.getName());
        holder.txt_phone.setText(record.getPhone());
        holder.txt_time.setText(record.getCreateTime());
        // Channel 1 shows the blue "扫码" badge and channel 2 the red "分享" badge, each with its own
        // background. Any other value hides the badge with GONE, so it takes no space. Each case
        // sets visibility again because a row bound with channel 2 and later rebound with channel
        // 0 would otherwise keep its red badge.
        switch (record.getInviteChannel()){
            case 1:
                holder.txt_type.setVisibility(View.VISIBLE);
                holder.txt_type.setText("扫码");
                holder.txt_type.setTextColor(ContextCompat.getColor(context,R.color.common_theme_blue));
                holder.txt_type.setBackgroundResource(R.drawable.shape_rect_stroke_invite_record_list_item_type_bg_2);
                break;
            case 2:
                holder.txt_type.setVisibility(View.VISIBLE);
                holder.txt_type.setText("分享");
                holder.txt_type.setTextColor(ContextCompat.getColor(context,R.color.common_theme_red));
                holder.txt_type.setBackgroundResource(R.drawable.shape_rect_stroke_invite_record_list_item_type_bg_1);
                break;
            default:
                holder.txt_type.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}

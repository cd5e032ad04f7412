/*
 * Shows a RecyclerView list of answer records, one row per AnswerRecord in the list passed to the
 * constructor. onCreateViewHolder inflates the row layout and MyViewHolder looks up its views
 * once. onBindViewHolder fills those views from the record at the given position and picks a rate
 * style from the record's accuracy. Row taps go through the holder to the listener set by
 * setOnItemClickListener.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.response.AnswerRecord;
import com.sybetra.ly.android.util.NumberFormatUtil;

import java.util.List;

public class AnswerRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional tap callback; while it is null, taps on rows are ignored.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Backing data, used as given; it must be non-null because getItemCount and onBindViewHolder
     * read it directly.
     */
    private List<AnswerRecord> list;
    private Context context;

    public AnswerRecordListAdapter(Context context, List<AnswerRecord> list) {
        this.context = context;
        this.list = list;
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getItemCount() {
        // The row count follows the list, so the adapter shows nothing for an empty list.
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the base value, so every row uses the same view type and layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_list_item_answer_record, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final AnswerRecord record = list.get(i);
        viewHolder.txt_name.setText(record.getTypename());
        viewHolder.txt_time.setText(record.getAnswerTime());
        viewHolder.txt_right_num.setText("答对题数：" + record.getAcnumber());
        viewHolder.txt_score.setText("获取积分：+" + record.getIntegral());
        // The number is formatted with 0 as the decimal count, and a percent sign is appended.
        viewHolder.txt_rate.setText(NumberFormatUtil.decimalRoundString(record.getAccuracy(), 0) + "%");
        // The threshold is checked on the raw accuracy, not on the formatted text: 60 takes the
        // first branch, 59 takes the else branch.
        if (record.getAccuracy() >= 60) {
            // Both branches set the background and both text colours, so a recycled row never
            // keeps the style from its previous record.
            viewHolder.lLayout_rate.setBackgroundResource(R.drawable.shape_circle_answer_record_list_item_rate_green);
            viewHolder.txt_rate.setTextColor(Color.parseColor("#00a958"));
            viewHolder.txt_rate_tip.setTextColor(Color.parseColor("#00a958"));
        } else {
            viewHolder.lLayout_rate.setBackgroundResource(R.drawable.shape_circle_answer_record_list_item_rate_red);
            viewHolder.txt_rate.setTextColor(Color.parseColor("#ff3a3a"));
            viewHolder.txt_rate_tip.setTextColor(Color.parseColor("#ff3a3a"));
        }
    }


    /**
     * Holds the row's views, looked up once per inflated row, so binding does not search the view
     * tree each time.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_name;
        private TextView txt_time;
        private TextView txt_right_num;
        private TextView txt_score;
        private LinearLayout lLayout_rate;
        private TextView txt_rate;
        private TextView txt_rate_tip;

        MyViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_right_num = itemView.findViewById(R.id.txt_right_num);
            txt_score = itemView.findViewById(R.id.txt_score);
            lLayout_rate = itemView.findViewById(R.id.lLayout_rate);
            txt_rate = itemView.findViewById(R.id.txt_rate);
            txt_rate_tip = itemView.findViewById(R.id.txt_rate_tip);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Reports getLayoutPosition at tap time rather than the position from
                        // binding, so the index matches the row's current place on screen.
                        mOnItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}

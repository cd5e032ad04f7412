/*
 * Shows a RecyclerView list of answer types, each row with a name and an image. onCreateViewHolder
 * inflates the row and MyViewHolder looks up its views and wires the tap handler. onBindViewHolder
 * sets the name, shows a top spacer only on the first row and loads the image through GlideApp.
 * Taps reach the listener set by setOnItemClickListener with the row's layout position.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.glide.GlideRoundTransformCenterCrop;
import com.sybetra.ly.android.response.AnswerType;

import java.util.List;

public class AnswerTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Backing data, used as given; it must be non-null because the count and bind methods read it
     * directly.
     */
    private List<AnswerType> list;
    /**
     * Used as the Glide request context and to build the rounded transform when binding.
     */
    private Context context;


    public AnswerTypeListAdapter(Context context, List<AnswerType> list) {
        this.context = context;
        this.list = list;
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list shows no rows.
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_list_item_answer_type, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final AnswerType answerType = list.get(i);
        // The spacer is set in both branches because rows are recycled, so a holder used first at
        // position 0 must hide it again at later positions.
        if (i == 0) {
            viewHolder.txt_blank_top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txt_blank_top.setVisibility(View.GONE);
        }
        viewHolder.txt_name.setText(answerType.getTypename());
        // GlideRoundTransformCenterCrop gets the context and 10; the image loads into the view
        // after the name is set.
        GlideApp.with(context).load(answerType.getImageurl()).transform(new GlideRoundTransformCenterCrop(context, 10)).into(viewHolder.img_pic);
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_pic;
        private ImageView img_cover;
        private TextView txt_name;
        private TextView txt_blank_top;

        MyViewHolder(View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_pic);
            img_cover = itemView.findViewById(R.id.img_cover);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_blank_top = itemView.findViewById(R.id.txt_blank_top);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Reports getLayoutPosition at tap time, so the index matches the row's
                        // current place on screen.
                        mOnItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}

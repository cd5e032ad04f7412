/*
 * Shows each MineQa as a title plus a nested list of its questions, built by hand inside a
 * LinearLayout on every bind. Each detail's ASKING entry fills an inflated small row with avatar,
 * name, time, content and an answered state, followed by a divider. Tapping a small row passes
 * both the outer item and that detail to the ItemCallback set through setCallback.
 */
package com.sybetra.ly.android.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.mine.MineQa;
import com.sybetra.ly.android.util.DensityUtil;

import java.util.List;

public class MineQaAdapter extends BaseQuickAdapter<MineQa, BaseViewHolder> {

    private Context mContext;

    public MineQaAdapter(Context context, @Nullable List<MineQa> data) {
        super(R.layout.item_mine_qa, data);
        mContext = context;
    }
    private ItemCallback mCallback;
    /**
     * Receives taps on nested question rows. The click listener calls it directly, so setCallback
     * must be called before a row can be tapped.
     */
    public interface ItemCallback{
        void onItemClick(MineQa item, MineQa.QaDetail qaDetail);
    }

    public void setCallback(ItemCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineQa item) {
        helper.setText(R.id.title, "问答标题："+item.content);

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.small_qa);
        // Holders are recycled, so the nested rows left from the previous item are cleared before
        // new ones are added.
        linearLayout.removeAllViews();
        for (MineQa.QaDetail data : item.detailList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_small_qa, null);
            // A detail with no ASKING ends the whole bind, so neither it nor any later detail is
            // added.
            if(data.ASKING == null){
              return;
            }
            GlideUtil.loadImageCircleCenterCrop(mContext, data.ASKING.headUrl, (ImageView) view.findViewById(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            ((TextView) view.findViewById(R.id.name)).setText(data.ASKING.name);
            ((TextView) view.findViewById(R.id.time)).setText(data.ASKING.createTime);
            ((TextView) view.findViewById(R.id.content)).setText(data.ASKING.content);
            ((TextView) view.findViewById(R.id.state)).setText(data.ASKING.status?"已回答":"未回答");

            View line = new View(mContext);
            line.setBackgroundResource(R.color.line_color);
            // The divider spans the container's width and is 1dp tall, converted to pixels for
            // this context.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 1));
            linearLayout.addView(view);
            linearLayout.addView(line, lineParams);
            view.setOnClickListener(v -> {
                mCallback.onItemClick(item,data);
            });
        }
    }
}

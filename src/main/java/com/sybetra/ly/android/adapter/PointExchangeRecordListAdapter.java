/*
 * Lists point exchange records (PointExchangeRecord) in an MRecyclerAdapter. onCreateView caches
 * the image and three text views in fields, and onBindData fills in the goods name, spent points
 * and creation time, then loads the goods image through Glide. The image fades in and is cropped
 * to rounded corners of 3 dp, converted for the device on each bind.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.response.PointExchangeRecord;
import com.sybetra.ly.android.util.DeviceUtil;

import java.util.List;

public class PointExchangeRecordListAdapter extends MRecyclerAdapter<PointExchangeRecord> {

    private ImageView img_ic;
    private TextView txt_name;
    private TextView txt_point;
    private TextView txt_time;
    public PointExchangeRecordListAdapter(Context context, List<PointExchangeRecord> list) {
        super(context, list);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        img_ic = holder.getView(R.id.img_ic);
        txt_name = holder.getView(R.id.txt_name);
        txt_point = holder.getView(R.id.txt_point);
        txt_time = holder.getView(R.id.txt_time);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<PointExchangeRecord> list, int position) {
        PointExchangeRecord gift = list.get(position);
        txt_name.setText(gift.getGoodsName());
        txt_point.setText(gift.getOrderIntegral());
        txt_time.setText(gift.getCreateTime());
        // RoundedCorners takes its radius in pixels, so the radius comes from DeviceUtil.dp2px
        // with 3 rather than from a raw 3.
        int radius = DeviceUtil.dp2px(context, 3);
        GlideApp.with(context).load(gift.getGoodsImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(radius)).into(img_ic);
    }

    @Override
    protected int getItemLayoutResID(int is) {
        // Every row uses this one layout, whatever the argument.
        return R.layout.view_list_item_point_exchange_record;
    }
}

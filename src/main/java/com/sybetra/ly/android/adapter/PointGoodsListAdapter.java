/*
 * Shows point goods (PointGoods) in an MRecyclerAdapter list, each row with a name, point price
 * and a rounded, cross-faded image. onCreateView caches the image and two text views in fields,
 * and onBindData fills them from the goods at a position.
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
import com.sybetra.ly.android.response.PointGoods;
import com.sybetra.ly.android.util.DeviceUtil;

import java.util.List;

public class PointGoodsListAdapter extends MRecyclerAdapter<PointGoods> {

    private ImageView img_ic;
    private TextView txt_name;
    private TextView txt_point;
    public PointGoodsListAdapter(Context context, List<PointGoods> list) {
        super(context, list);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        img_ic = holder.getView(R.id.img_ic);
        txt_name = holder.getView(R.id.txt_name);
        txt_point = holder.getView(R.id.txt_point);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<PointGoods> list, int position) {
        PointGoods gift = list.get(position);
        txt_name.setText(gift.getGoodsName());
        txt_point.setText(gift.getGoodsIntegral());
        // The 3 dp corner radius is converted to pixels through DeviceUtil.dp2px on every bind
        // before Glide's RoundedCorners uses it.
        int radius = DeviceUtil.dp2px(context, 3);
        GlideApp.with(context).load(gift.getGoodsImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(radius)).into(img_ic);
    }

    @Override
    protected int getItemLayoutResID(int position) {
        return R.layout.view_list_item_point_goods;
    }
}

/*
 * Binds point goods the same way as a plain goods row, but into view_list_item_point_goods_2,
 * which has an extra leading spacer view. onCreateView caches the image, spacer and two text views
 * in fields. onBindData shows the spacer only for the first item, then fills in the name, point
 * price and a rounded, cross-faded image.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.View;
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

public class PointGoodsListAdapter2 extends MRecyclerAdapter<PointGoods> {

    private ImageView img_ic;
    private TextView txt_blank_left;
    private TextView txt_name;
    private TextView txt_point;
    public PointGoodsListAdapter2(Context context, List<PointGoods> list) {
        super(context, list);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        img_ic = holder.getView(R.id.img_ic);
        txt_blank_left = holder.getView(R.id.txt_blank_left);
        txt_name = holder.getView(R.id.txt_name);
        txt_point = holder.getView(R.id.txt_point);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<PointGoods> list, int position) {
        PointGoods gift = list.get(position);
        // Only position 0 shows the spacer; every other position sets it GONE, so it takes no
        // room. Setting both states matters: a row bound at position 0 and rebound at position 4
        // would otherwise keep the spacer.
        if(position==0){
            txt_blank_left.setVisibility(View.VISIBLE);
        }else{
            txt_blank_left.setVisibility(View.GONE);
        }
        txt_name.setText(gift.getGoodsName());
        txt_point.setText(gift.getGoodsIntegral());
        // RoundedCorners expects pixels, so 3 dp is converted through DeviceUtil.dp2px on each
        // bind.
        int radius = DeviceUtil.dp2px(context, 3);
        GlideApp.with(context).load(gift.getGoodsImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(radius)).into(img_ic);
    }

    @Override
    protected int getItemLayoutResID(int position) {
        return R.layout.view_list_item_point_goods_2;
    }
}

/*
 * Supplies ViewPager pages for a goods image banner from a list of image URLs. instantiateItem
 * inflates one image page, starts a cross-faded Glide load of the URL at that position, adds the
 * page to the container and returns the page view as its key. isViewFromObject compares by
 * identity, and destroyItem removes that same view.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;

import java.util.List;

public class PointGoodsDetailBannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;

    public PointGoodsDetailBannerPagerAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so no page is requested from it.
        return list==null?0:list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added by the explicit addView below, which
        // destroyItem later undoes.
        View c = inflater.inflate(R.layout.view_pager_item_point_goods_detail_banner, container, false);
        ImageView img = c.findViewById(R.id.img);
        GlideApp.with(context).load(list.get(position)).transition(DrawableTransitionOptions.withCrossFade()).into(img);
        container.addView(c);
        return c;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

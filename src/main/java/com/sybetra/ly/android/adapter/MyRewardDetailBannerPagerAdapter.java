/*
 * Feeds a ViewPager banner from a list of image URLs. Each page inflates an image layout, adds it
 * to the container, loads its URL with Glide and returns the page view itself as the page key.
 * isViewFromObject matches that key by identity and destroyItem removes the same view, so these
 * three methods must keep agreeing on the view. Taps on a page image are passed, with the page
 * position, to the listener given to setOnImgClickListener.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;

import java.util.List;

public class MyRewardDetailBannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;

    public MyRewardDetailBannerPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly by the
        // addView call below.
        View c = inflater.inflate(R.layout.view_pager_item_my_reward_detail_banner, container, false);
        ImageView img = c.findViewById(R.id.img);
        container.addView(c);
        String imgUrl = list.get(position);
        GlideApp.with(context).load(imgUrl).into(img);
        // position is a final parameter captured by the handler, so each page reports its own
        // index; the listener is read at tap time and may be null.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgClickListener != null) {
                    onImgClickListener.onClick(position);
                }
            }
        });
        return c;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so removing it undoes that addView.
        container.removeView((View) object);
    }

    public interface OnImgClickListener {
        void onClick(int position);
    }

    private OnImgClickListener onImgClickListener;

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }
}

/*
 * Shows news items as swipeable pages. Each page is built from one NewsRes: its first image, an
 * optional label, the title, and the author with a friendly release time. The page view is added
 * to the container and returned as its own key, which is why isViewFromObject compares by identity
 * and destroyItem can cast the key back to a View. Page taps go to one listener set through
 * setOnItemClickImpl.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.util.FDateUtil;
import com.sybetra.ly.android.util.self.NewsHelper;

import java.util.List;

public class HotspotAdapter extends PagerAdapter {
    public interface OnItemClickImpl {
        void onItemClick(NewsRes res);
    }

    private final Context context;
    private final List<NewsRes> data;
    /**
     * Read when a page is tapped, not when it is built, so it can be set or replaced after pages
     * exist; while it is null, taps do nothing.
     */
    private OnItemClickImpl onItemClickImpl;

    public HotspotAdapter(Context context, List<NewsRes> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison holds because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        NewsRes res = data.get(position);
        // Inflated without a parent, so the root's layout_* attributes are not turned into layout
        // params; the view is attached by addView below instead.
        View item = LayoutInflater.from(context).inflate(R.layout.item_hotspot, null);

        ImageView mIv = item.findViewById(R.id.iv);
        TextView mTvTitle = item.findViewById(R.id.tv_title);
        TextView mTvTips = item.findViewById(R.id.tv_tips);
        TextView mTvSpecial = item.findViewById(R.id.tv_special);

        List<NewsRes.ImagesBean> images = res.getImages();
        // Only the first image is loaded, with the large placeholder for both loading and error;
        // with no images nothing is loaded into the ImageView.
        if (images != null && images.size() > 0)
            GlideUtil.loadImageCenterCrop(context, images.get(0).getImgUrl(), mIv, R.drawable.holder_large_image, R.drawable.holder_large_image);

        SpannableString newsLabel = NewsHelper.getNewsLabel(context, res);
        // A null label hides the tag with GONE, so it takes up no space in the page.
        if (newsLabel != null) {
            mTvSpecial.setVisibility(View.VISIBLE);
            mTvSpecial.setText(newsLabel);
        } else {
            mTvSpecial.setVisibility(View.GONE);
        }
        mTvTitle.setText(res.getTitle());
        mTvTips.setText(res.getAuthorName() + " " + FDateUtil.friendlyNewsTime(res.getReleaseTime()));
        item.setOnClickListener(v -> {
            if (onItemClickImpl != null)
                onItemClickImpl.onItemClick(res);
        });
        // PagerAdapter expects the page to be attached to the container before its key is
        // returned.
        view.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the key from instantiateItem, which is the page view itself, so the cast
        // holds.
        container.removeView((View) object);
    }

    public void setOnItemClickImpl(OnItemClickImpl onItemClickImpl) {
        this.onItemClickImpl = onItemClickImpl;
    }
}

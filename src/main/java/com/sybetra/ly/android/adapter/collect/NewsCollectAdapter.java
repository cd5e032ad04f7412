/*
 * Binds collected news items into list rows. convert asks getUrl for a thumbnail URL based on the
 * item's numeric type, shows or hides the image container from that result, and then fills the
 * author and time tips line and the title. setMultipleMode stores a flag and forces a full rebind.
 */
package com.sybetra.ly.android.adapter.collect;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.util.ConvertUtil;
import com.sybetra.ly.android.util.FDateUtil;

import java.util.List;

public class NewsCollectAdapter extends BaseQuickAdapter<NewsRes, BaseViewHolder> {
    private boolean isMultiple = false;

    public NewsCollectAdapter(Context context) {
        super(R.layout.item_news_comment_list);
    }

    public void setMultipleMode(boolean multiple) {
        isMultiple = multiple;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsRes item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        int type = item.getType();
        String url = getUrl(item);
        // A null URL from getUrl hides the whole image container. Rows are recycled, so both
        // branches set its visibility explicitly.
        if (!TextUtils.isEmpty(url)) {
            helper.setGone(R.id.rl_iv, true);
            GlideUtil.loadImageRoundCenterCrop(mContext, url, helper.<ImageView>getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);
            // The start overlay is visible only for types 4 and 5, the same types for which getUrl
            // returns a video URL.
            helper.setGone(R.id.start, 4 == type || 5 == type);
        } else {
            helper.setGone(R.id.rl_iv, false);
        }

        helper.setText(R.id.tv_tips,
                ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        helper.setText(R.id.iv_title, item.getTitle());

    }

    /**
     * Returns the first image URL for types 1 to 3 and the first video URL for types 4 and 5. Type
     * 6, any other type, or a null or empty list gives null. For example, type 2 with an empty
     * image list falls through to null, so convert hides the image area.
     */
    private String getUrl(NewsRes item) {
        List<NewsRes.ImagesBean> images = item.getImages();
        List<NewsRes.VideosBean> videos = item.getVideos();
        int type = item.getType();
        switch (type) {
            case 1:
            case 2:
            case 3:
                if (images != null && images.size() >= 1) {
                    return images.get(0).getImgUrl();
                }
                break;
            case 4:
            case 5:
                if (videos != null && videos.size() >= 1) {
                    return videos.get(0).getVideoUrl();
                }
                break;
            case 6:
                break;
        }

        return null;
    }

}

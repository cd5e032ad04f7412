package com.sybetra.ly.android.adapter.news;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.ExposureListRes;

import java.util.List;

/**
 * The user's exposure reports: text plus a cover taken from the first image, or else the first
 * video's first frame; the cover is hidden when there is neither.
 */
public class ExposureListAdapter extends BaseQuickAdapter<ExposureListRes.ListBean, BaseViewHolder> {

    public ExposureListAdapter(@Nullable List<ExposureListRes.ListBean> data) {
        super(R.layout.item_exposure_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExposureListRes.ListBean item) {
        helper.setText(R.id.tv_content, item.getExposureContent());
        String cover = null;
        // Images come before videos; a video's frame is used only when there are no images.
        if (item.getImages() != null && item.getImages().size() > 0) {
            cover = item.getImages().get(0).getImgUrl();
        } else if (item.getVideos() != null && item.getVideos().size() > 0) {
            cover = item.getVideos().get(0).getFirstFrame();
        }
        // setGone(id, true) shows the view, so the cover shows only when there is a URL. The call
        // runs on every bind, which resets recycled rows.
        helper.setGone(R.id.iv_cover, cover != null);
        if (cover != null) {
            GlideUtil.loadImageCenterCrop(mContext, cover, (ImageView) helper.getView(R.id.iv_cover),
                    R.drawable.holder_small_image, R.drawable.holder_small_image);
        }
    }
}

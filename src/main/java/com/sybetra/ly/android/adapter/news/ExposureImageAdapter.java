/*
 * Loads each image of one exposure entry centre-cropped into its row, using the large placeholder
 * both while loading and when loading fails.
 */
package com.sybetra.ly.android.adapter.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.ExposureListRes;

/**
 * Full-width images of one exposure entry, one per row.
 */
public class ExposureImageAdapter extends BaseQuickAdapter<ExposureListRes.ImagesBean, BaseViewHolder> {

    public ExposureImageAdapter() {
        // No list is passed, so the caller supplies the images later through the base adapter's
        // data methods.
        super(R.layout.item_exposure_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExposureListRes.ImagesBean item) {
        GlideUtil.loadImageCenterCrop(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_pic),
                R.drawable.holder_large_image, R.drawable.holder_large_image);
    }
}

/*
 * Shows a user's media grouped by publish time, filling a three-column GridWrapLayout per row with
 * one cell per photo or video. Videos get a play overlay that opens VideoPreviewActivity. Photo
 * taps report every photo URL in the row and the tapped photo's index to the ChickImgCallback.
 */
package com.sybetra.ly.android.adapter.wq;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.wq.PersonImage;
import com.sybetra.ly.android.ui.preview.VideoPreviewActivity;
import com.sybetra.ly.android.util.ImageUtil;
import com.sybetra.ly.android.widget.GridWrapLayout;

import java.util.ArrayList;
import java.util.List;

import moe.codeest.enviews.ENPlayView;

public class PersonImageAdapter extends BaseQuickAdapter<PersonImage,BaseViewHolder> {


    public PersonImageAdapter(@Nullable List<PersonImage> data) {
        super(R.layout.item_person_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonImage item) {

        helper.setText(R.id.topic_title,item.publishTime);
        GridWrapLayout gridWrapLayout = helper.getView(R.id.gridWrapLayout);
        gridWrapLayout.setColumns(3);
        gridWrapLayout.setDividerMargin(R.dimen.common_padding);
        // Rows are recycled, so cells from the previous binding are cleared before new ones are
        // added.
        gridWrapLayout.removeAllViews();

        // Every click lambda holds this same list, which keeps growing during the loop. For media
        // [photo, video, photo] it ends with two URLs, and the two photo taps report indexes 0 and
        // 1.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < item.photoRoVideoListDTO.size(); i++) {
            PersonImage.ImageBean imageBean = item.photoRoVideoListDTO.get(i);
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.vedio_image_item, null);
            ImageView image = (ImageView) itemView.findViewById(R.id.image);
            ENPlayView start = (ENPlayView) itemView.findViewById(R.id.start);
            // propertyType must be non-null; any value other than VIDEO is treated as a photo.
            if(imageBean.propertyType.equals("VIDEO")){
                start.setVisibility(View.VISIBLE);
                start.setOnClickListener(v -> VideoPreviewActivity.show(mContext,imageBean.mediaUri,imageBean.firstFrame));
                GlideUtil.loadImageCenterCrop(mContext, ImageUtil.getUrl(imageBean.firstFrame,300), image, R.drawable.holder_small_image, R.drawable.holder_small_image);
            }else {
                list.add(imageBean.mediaUri);
                start.setVisibility(View.GONE);
                GlideUtil.loadImageCenterCrop(mContext, ImageUtil.getUrl(imageBean.mediaUri,300), image, R.drawable.holder_small_image, R.drawable.holder_small_image);
                // The position counts only images, so it matches this image's index in the list.
                final int position = list.size() - 1;
                image.setOnClickListener(v -> {
                    // The callback is looked up at tap time, so it may be set after the rows are
                    // bound.
                    if (mChickImgCallback != null) {
                        mChickImgCallback.onChickImgCallback(list, position);
                    }
                });
            }

            gridWrapLayout.addView(itemView);
        }
    }


    public interface ChickImgCallback {
        void onChickImgCallback(List<String> urlList, int position);
    }

    /**
     * Receives photo taps; while it is null, taps do nothing.
     */
    private ChickImgCallback mChickImgCallback;

    public void setChickImgCallback(ChickImgCallback callback) {
        mChickImgCallback = callback;
    }

}

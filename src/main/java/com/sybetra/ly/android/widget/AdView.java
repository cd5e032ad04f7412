/*
 * Image view that fills one banner page with an advert's picture, loaded by Glide from ADData's
 * picture URL when initData runs.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.sybetra.ly.android.model.ADData;

/**
 * One banner page: the advert picture, cropped to fill.
 */
public class AdView extends AppCompatImageView {

    public AdView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void initData(ADData ad) {
        // ad must not be null; the load is tied to this view's context.
        Glide.with(getContext()).load(ad.getPicUrl()).centerCrop().into(this);
    }
}

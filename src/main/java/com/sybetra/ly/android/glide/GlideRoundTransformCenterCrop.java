package com.sybetra.ly.android.glide;

import android.content.Context;

/**
 * Center crop, then all four corners rounded by a radius in dp.
 */
public class GlideRoundTransformCenterCrop extends GlideRoundSeveralTransformCenterCrop {

    public GlideRoundTransformCenterCrop(Context context, int radiusDp) {
        // Equal to, and sharing a cache key with, the parent built with all four corners on.
        super(context, radiusDp, true, true, true, true);
    }
}

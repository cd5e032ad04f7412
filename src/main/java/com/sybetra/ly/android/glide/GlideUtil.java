/*
 * Static helpers that load an image URL through Glide, with placeholder and error drawables and
 * crop options. Most methods build RequestOptions and go through one shared load method. Another
 * loads into a plain View's background through a custom target.
 */
package com.sybetra.ly.android.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Static image loading into ImageViews with Glide.
 */
public class GlideUtil {

    /**
     * The radius in dp for the rounded-corner helpers that take no radius.
     */
    private static final int DEFAULT_RADIUS_DP = 5;

    private GlideUtil() {
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle.
     */
    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static RequestOptions holders(int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // This overload uses no placeholder, no error image and no crop.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, holders(placeholder, error));
    }

    public static void loadImageCenterCrop(Context context, String url, ImageView imageView, int placeholder,
                                           int error) {
        load(context, url, imageView, holders(placeholder, error).centerCrop());
    }

    /** Loads into the background of a non-ImageView (e.g. a header layout). */
    public static void loadImageCenterCrop(Context context, String url, View view, int placeholder, int error) {
        // The target routes every state to the background: the placeholder while loading, the
        // image when ready, the error drawable on failure, and the placeholder again when the
        // request is cleared. Clearing therefore leaves no released image set on the view.
        Glide.with(context).load(url).apply(holders(placeholder, error).centerCrop())
                .into(new CustomViewTarget<View, Drawable>(view) {
                    @Override
                    protected void onResourceLoading(@Nullable Drawable placeholder) {
                        view.setBackground(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        view.setBackground(errorDrawable);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        view.setBackground(placeholder);
                    }
                });
    }

    /**
     * Like loadImageCenterCrop, but dontAnimate turns off Glide's transition, so the image appears
     * at once.
     */
    public static void loadImageCenterCropDont(Context context, String url, ImageView imageView, int placeholder,
                                               int error) {
        load(context, url, imageView, holders(placeholder, error).centerCrop().dontAnimate());
    }

    public static void loadImageCircleCenterCrop(Context context, String url, ImageView imageView, int placeholder,
                                                 int error) {
        // circleCrop crops the image to a circle that fits the view.
        load(context, url, imageView, holders(placeholder, error).circleCrop());
    }

    public static void loadImageRoundCenterCrop(Context context, String url, ImageView imageView, int placeholder,
                                                int error) {
        loadImageRoundCenterCrop(context, url, imageView, DEFAULT_RADIUS_DP, placeholder, error);
    }

    public static void loadImageRoundCenterCrop(Context context, String url, ImageView imageView, int radiusDp,
                                                int placeholder, int error) {
        // GlideRoundTransformCenterCrop does its own center crop before rounding all four corners,
        // so no separate centerCrop option is added.
        load(context, url, imageView,
                holders(placeholder, error).transform(new GlideRoundTransformCenterCrop(context, radiusDp)));
    }

    public static void loadImageCropRound(Context context, String url, ImageView imageView, int holder) {
        // The same drawable is used as both the placeholder and the error image.
        loadImageRoundCenterCrop(context, url, imageView, DEFAULT_RADIUS_DP, holder, holder);
    }
}

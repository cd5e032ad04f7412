/*
 * A Glide bitmap transformation that first center-crops the image to the target size. It then
 * draws the result through a rounded-rectangle path in which only the chosen corners get the
 * radius. The radius is converted from dp to pixels once, when the object is built. equals,
 * hashCode and the disk cache key all depend on the radius and the four corner flags, so each
 * differently shaped output is cached on its own.
 */
package com.sybetra.ly.android.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center crop, then the chosen corners (left top, right top, left bottom, right bottom) rounded by
 * a radius in dp; the others stay square.
 */
public class GlideRoundSeveralTransformCenterCrop extends BitmapTransformation {

    /**
     * Prefix of the cache key, so this transformation's keys differ from other transformations'
     * keys.
     */
    private static final String ID = "com.sybetra.ly.android.glide.GlideRoundSeveralTransformCenterCrop";

    private final float radius;
    private final boolean leftTop;
    private final boolean rightTop;
    private final boolean leftBottom;
    private final boolean rightBottom;

    public GlideRoundSeveralTransformCenterCrop(Context context, int radiusDp, boolean leftTop, boolean rightTop,
                                                boolean leftBottom, boolean rightBottom) {
        // Stored in pixels. For example, 5dp at density 3 gives 15px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the source exactly outWidth x outHeight, so the path below covers
        // the whole bitmap.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Corners left outside the path must stay transparent, so the result needs an alpha
        // channel.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels at their own positions, and the path decides which
        // of them are kept.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundSeveralTransformCenterCrop)) {
            return false;
        }
        GlideRoundSeveralTransformCenterCrop other = (GlideRoundSeveralTransformCenterCrop) o;
        // Glide uses equality to decide whether two requests share a memory cache entry.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Built from the same values as equals, so equal objects always have equal hash codes.
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Without these bytes, images rounded differently would be served from the same disk cache
        // entry.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    private String key() {
        // For example, 15px with all four corners set gives ID + "15.0truetruetruetrue".
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }
}

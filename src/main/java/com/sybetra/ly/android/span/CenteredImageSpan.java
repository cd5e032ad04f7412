/*
 * Image span that centers its drawable in the line for any alignment other than bottom or
 * baseline, instead of sitting it on the text. getSize rewrites the font metrics so the line is as
 * tall as the image. draw then translates the canvas so the drawable sits midway between the
 * line's top and bottom. Bottom and baseline alignments fall through to ImageSpan unchanged.
 */
package com.sybetra.ly.android.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

/**
 * A span that aligns the center of the image to the vertical center of the line of text
 */
public class CenteredImageSpan extends ImageSpan {

    /**
     * Differs from ALIGN_BOTTOM and ALIGN_BASELINE, so passing it selects the centering code in
     * getSize and draw; any other value besides those two does as well.
     */
    public final static int ALIGN_CENTER = 2;

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable b, String source) {
        super(b, source);
    }

    public CenteredImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    public CenteredImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public CenteredImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public CenteredImageSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment == ALIGN_BOTTOM || mVerticalAlignment == ALIGN_BASELINE) {
            return super.getSize(paint, text, start, end, fm);
        }

        // Extract the image size as declared in the code
        Rect drawableBounds = getDrawable().getBounds();

        // Calculate the fontHeight
        if (fm != null) {
            // The metrics span the drawable height, shifted up by a quarter of the font height:
            // for a 40px drawable and 20px font, top = 20 - 5 = 15 and bottom = 25, giving ascent
            // -25 and descent 15.
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = drawableBounds.bottom - drawableBounds.top;
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The right edge of the bounds equals the drawable width only when the bounds start at
        // zero.
        return drawableBounds.right;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment == ALIGN_BOTTOM || mVerticalAlignment == ALIGN_BASELINE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }

        Drawable b = getDrawable();
        // save and restore keep the translation from leaking into later drawing on the shared
        // canvas.
        canvas.save();
        // Center the drawable vertically within the line
        Rect drawableBounds = b.getBounds();

        // bottom value of the rectangle, top is zero
        int drHeight = (bottom - top - drawableBounds.bottom) / 2;

        // For a line from top 0 to bottom 60 and a drawable 40px high, the offset is (60 - 40) / 2
        // = 10.
        canvas.translate(x, top + drHeight);
        b.draw(canvas);
        canvas.restore();
    }
}

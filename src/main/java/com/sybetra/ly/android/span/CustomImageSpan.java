/*
 * Image span that puts its drawable at the line bottom, lifts it by the font descent for baseline
 * alignment, or centers it on the text's ascent-descent box for alignment value 2. getSize
 * rewrites the line's font metrics around the drawable height for every alignment.
 */
package com.sybetra.ly.android.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan {

    /**
     * A caller passes 2 to select font centering; bottom and baseline are the other handled cases.
     */
    private static final int ALIGN_FONTCENTER = 2;

    public CustomImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        //处理居中的pading
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int transY = bottom - b.getBounds().bottom;//此处相当于标准的ALIGN_BOTTOM
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fontMetricsInt.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
            // Midpoint of y+ascent and y+descent, minus half the drawable height: y 50, ascent -20
            // and descent 5 give 42, so a 30px drawable starts at 27.
            transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - b.getBounds().bottom / 2;//取决于水印在文字中间
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // Same rewrite as CenteredImageSpan: the reported line is the drawable's height, with its
        // center a quarter font height above the baseline.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fontMetricsInt.ascent = -bottom;
            fontMetricsInt.top = -bottom;
            fontMetricsInt.bottom = top;
            fontMetricsInt.descent = top;
        }
        return rect.right;
    }


}

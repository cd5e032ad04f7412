/*
 * Draws a horizontal vote bar: a background fill, then a gradient rectangle whose width is the
 * progress fraction times the view width. setProgerss takes a percentage and redraws the view.
 * onLayout saves the size and builds the gradient that onDraw uses, so drawing depends on a layout
 * pass having run first.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class VoteProgress extends View {
    private int mWidth;
    private int mHeight;
    private int mBackgroundColor;
    private int mStartColor;
    private int mEndColor;
    private RectF mBackgroundRectF;
    private RectF mProgressRectF;
    private LinearGradient mLinearGradient;
    private Paint mProgressPaint;
    /**
     * Stored as a fraction of the width, not as a percentage; 0 draws only the background.
     */
    private double mProgerss;

    public VoteProgress(Context context) {
        super(context);
        initView(context);
    }

    public VoteProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoteProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mBackgroundColor = Color.parseColor("#B0BAC4");
        mStartColor = Color.parseColor("#54A4F9");
        mEndColor = Color.parseColor("#54A4F9");
        mBackgroundRectF = new RectF();
        mProgressRectF = new RectF();
        mProgerss = 0;
        // On API 11 to 17, clipPath is not supported with hardware acceleration, so the view
        // switches to a software layer.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        mProgressPaint = new Paint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The gradient runs over the whole measured width and is rebuilt on each layout; the start
        // and end colours are equal here, so the bar looks solid.
        mLinearGradient = new LinearGradient(0, 0, mWidth, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Path path = new Path();
        mBackgroundRectF.set(0f, 0f, mWidth, mHeight);
        path.addRect(mBackgroundRectF, Path.Direction.CW);
        // The clip keeps drawing inside the view, so a progress above 100 can't paint past the
        // right edge.
        canvas.clipPath(path);
        canvas.drawColor(mBackgroundColor);
        // For example, a width of 200 px with progress 0.45 gives a bar 90 px wide, cut down to a
        // whole number.
        int width = (int) (mWidth * mProgerss);
        mProgressRectF.set(0, 0, width, mHeight);
        mProgressPaint.setShader(mLinearGradient);
        canvas.drawRect(mProgressRectF,mProgressPaint);
        canvas.restore();

    }

    public double getProgerss() {
        return mProgerss;
    }

    public void setProgerss(double progerss) {
        // Takes a percentage; 45 is stored as 0.45, and values are not clamped.
        mProgerss = progerss/100;
        invalidate();
    }
}

/*
 * Draws a horizontal bar with rounded corners. It clips to the rounded outline, fills it with the
 * background colour, then paints the filled part from the left, in proportion to mProgerss, with a
 * horizontal gradient. The size and gradient are captured in onLayout, so drawing depends on a
 * prior layout pass. setProgerss takes a percentage and redraws.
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

public class LevelProgress extends View{
    private int mBackgroundColor = Color.parseColor("#B0BAC4");
    private int mStartColor = Color.parseColor("#5092F9");
    private int mEndColor = Color.parseColor("#5092F9");
    private RectF mBackgroundRectF = new RectF();
    private RectF mProgressRectF = new RectF();
    private LinearGradient mLinearGradient ;
    private Paint mProgressPaint;
    /**
     * Eight values give an x and y radius for each of the four corners, each 10 px.
     */
    private float[] rids = new float[]{10f,10f, 10f,10f, 10f,10f,10f,10f};
    private int mWidth;
    private int mHeight;
    private double mProgerss = 0.75;
    public LevelProgress(Context context) {
        super(context);
        initView(context);
    }

    public LevelProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LevelProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Clipping to a path is not hardware accelerated before API 18, so API 11 to 17 draw in
        // software.
        if (Build.VERSION.SDK_INT < 18 && Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mProgressPaint = new Paint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // The gradient spans the full width, so the colour depends on x position, not on progress.
        // Both end colours come from the same string, so the fill looks solid.
        mLinearGradient = new LinearGradient(0, 0, mWidth, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        Path progressPath = new Path();
        mBackgroundRectF.set(0, 0, mWidth, mHeight);
        progressPath.addRoundRect(mBackgroundRectF,rids, Path.Direction.CW);
        canvas.clipPath(progressPath);
        canvas.drawColor(mBackgroundColor);
        // With width 300 and progress 0.4, the filled part is 120 px wide. Anything past the width
        // is cut off by the clip.
        int value = (int) (mWidth * mProgerss);
        mProgressRectF.set(0, 0, value, mHeight);
        mProgressPaint.setShader(mLinearGradient);
        canvas.drawRoundRect(mProgressRectF, 10, 10, mProgressPaint);
        canvas.restore();
    }

    public double getProgerss() {
        return mProgerss;
    }

    public void setProgerss(int progerss) {
        // Converts a percentage to a fraction, e.g. 40 becomes 0.4. Values outside 0 to 100 are
        // not clamped.
        this.mProgerss = progerss/100.0d;
        invalidate();
    }

}

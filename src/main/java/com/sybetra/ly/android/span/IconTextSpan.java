/*
 * Replacement span that draws its text as a small badge: a rounded rectangle filled with a parsed
 * color string, with the text centered in white. The constructors set dp and sp defaults, then
 * measure the badge width from the text. getSize reserves that width plus a right margin without
 * changing line metrics. draw centers the badge vertically on the host text's ascent-descent box
 * and centers the text inside it.
 */
package com.sybetra.ly.android.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.sybetra.ly.android.R;

public class IconTextSpan extends ReplacementSpan {
    private String mText;
    private float mBgHeight;
    private float mBgWidth;
    private float mRightMargin;
    private float mRadius;
    private String mBgColor;
    private float mTextSize;
    private int mTextColorResId;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private Context mContext;

    /**
     * An empty text leaves every field unset, so draw paints nothing and setRightMarginDpValue
     * would then dereference nulls.
     */
    public IconTextSpan(Context context, @NonNull String bgColor, @NonNull String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        initDefaultValue(context, bgColor, text);
        mBgWidth = caculateBgWidth(text);
        initPaint();

    }

    public IconTextSpan(Context context, @NonNull String bgColor, @NonNull String text, int textSize) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        initDefaultValue(context, bgColor, text);
        // Runs after initDefaultValue, which sets the size to 11sp, and before caculateBgWidth, so
        // the measured width uses this size.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, mContext.getResources().getDisplayMetrics());
        mBgWidth = caculateBgWidth(text);
        initPaint();
    }

    private void initPaint() {
        mBgPaint = new Paint();
        // Color.parseColor throws IllegalArgumentException for an unrecognized string, so a bad
        // bgColor fails here, at construction.
        mBgPaint.setColor(Color.parseColor(mBgColor));
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initDefaultValue(Context context, @NonNull String bgColor, @NonNull String text) {
        // draw and setRightMarginDpValue later read resources through this stored context.
        mContext = context.getApplicationContext();
        mBgColor = bgColor;
        mText = text;
        mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, mContext.getResources().getDisplayMetrics());
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics());
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, mContext.getResources().getDisplayMetrics());
        mTextColorResId = R.color.white;
    }

    private float caculateBgWidth(String text) {
        // Text of two or more characters gets its measured width plus 4dp on each side; a single
        // character gets a square badge as wide as it is tall. At density 2, 30px of text becomes
        // 30 + 2 * 8 = 46px.
        if (text.length() > 1) {
            Rect rect = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(mTextSize);
            textPaint.getTextBounds(text, 0, text.length(), rect);
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
            return rect.width() + 2 * padding;
        } else {
            return mBgHeight;
        }
    }

    /**
     * 设置图标背景最右边距
     * <br/>
     *
     * @param dpValue dp值
     */
    public void setRightMarginDpValue(int dpValue) {
        // Takes effect on the next getSize, which adds it to the badge width; the badge width
        // itself stays the same.
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the badge does not change the line height.
        return (int) (mBgWidth + mRightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        int lineHeight = y;

        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor(mBgColor));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centers the badge on the host paint's ascent-descent box around baseline y: ascent -20,
        // descent 5 and a 34px badge give heightDiff -4.5, so the badge spans y-24.5 to y+9.5.
        float heightDiff = (metrics.descent - metrics.ascent - mBgHeight) / 2;
        float rectTop = lineHeight + heightDiff + metrics.ascent;
        RectF r = new RectF(x, rectTop, x + mBgWidth, rectTop + mBgHeight);
        canvas.drawRoundRect(r, mRadius, mRadius, bgPaint);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        // Centers the font's top-to-bottom box inside the badge; subtracting fm.top, which is
        // negative, turns that top edge into a baseline.
        float textHeightDiff = (mBgHeight - fontHeight) / 2;
        canvas.drawText(mText, x + mBgWidth / 2, rectTop + textHeightDiff - fm.top, textPaint);
    }



}

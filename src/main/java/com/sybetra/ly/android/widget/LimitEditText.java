/*
 * Edit box that caps its text length and draws a live "count/limit" label under the text. The
 * constructor reads the limit, installs a length filter, styles the counter paint and adds bottom
 * padding for the label. onDraw then paints the label into that padding on every redraw. A
 * TextWatcher hands each finished edit to an optional TextChangeCallback, which setCallback may
 * swap at any time.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Text box with a length limit and a "count/limit" counter drawn in its bottom corner. Takes
 * android:maxLength (default DEFAULT_MAX) from the layout.
 */
public class LimitEditText extends EditText {

    public interface TextChangeCallback {
        void textChange(Editable s);
    }

    private static final int DEFAULT_MAX = 200;

    private final int maxLength;
    private final Paint counter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextChangeCallback callback;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the layout gives no android:maxLength, the limit is DEFAULT_MAX.
        maxLength = readInt(context, attrs, android.R.attr.maxLength, DEFAULT_MAX);
        // setFilters replaces every filter set so far, so this LengthFilter is the only one; typed
        // or pasted text is cut to fit maxLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        counter.setColor(Color.GRAY);
        counter.setTextAlign(Paint.Align.RIGHT);
        counter.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // Reserves 1.5 text heights below the text: 12sp at density 2 is 24px, so 36px of padding
        // is added for the counter.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) (counter.getTextSize() * 1.5f));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // callback is read on every edit, so it may be null or replaced between edits.
                if (callback != null) {
                    callback.textChange(s);
                }
            }
        });
    }

    public void setCallback(TextChangeCallback callback) {
        this.callback = callback;
    }

    public String getTextValue() {
        return getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x is the right edge inside the padding, matching the right-aligned paint. y is one text
        // size below the text area's bottom, which lands in the added padding. Adding the scroll
        // offsets keeps the label in place while the content scrolls.
        canvas.drawText(length() + "/" + maxLength, getScrollX() + getWidth() - getCompoundPaddingRight(),
                getScrollY() + getHeight() - getCompoundPaddingBottom() + counter.getTextSize(), counter);
    }

    private static int readInt(Context context, AttributeSet attrs, int attr, int def) {
        // A single-attribute array, so the value sits at index 0; recycle in finally returns the
        // array even if getInt throws.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getInt(0, def);
        } finally {
            a.recycle();
        }
    }
}

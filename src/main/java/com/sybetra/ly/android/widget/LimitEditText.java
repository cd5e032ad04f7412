package com.sybetra.ly.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text box with a length limit and a "count/limit" counter under it. Takes android:hint,
 * android:gravity and android:maxLength (default DEFAULT_MAX) from the layout.
 */
public class LimitEditText extends LinearLayout {

    public interface TextChangeCallback {
        void textChange(Editable s);
    }

    private static final int DEFAULT_MAX = 200;

    private final EditText editText;
    private final TextView counter;
    private final int maxLength;
    private TextChangeCallback callback;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        maxLength = readInt(context, attrs, android.R.attr.maxLength, DEFAULT_MAX);

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setGravity(readInt(context, attrs, android.R.attr.gravity, Gravity.TOP | Gravity.START));
        editText.setHint(readText(context, attrs, android.R.attr.hint));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        counter = new TextView(context);
        counter.setTextColor(Color.GRAY);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        counter.setGravity(Gravity.END);
        addView(counter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateCounter(0);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter(s.length());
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
        return editText.getText().toString();
    }

    private void updateCounter(int length) {
        counter.setText(length + "/" + maxLength);
    }

    private static int readInt(Context context, AttributeSet attrs, int attr, int def) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getInt(0, def);
        } finally {
            a.recycle();
        }
    }

    private static CharSequence readText(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getText(0);
        } finally {
            a.recycle();
        }
    }
}

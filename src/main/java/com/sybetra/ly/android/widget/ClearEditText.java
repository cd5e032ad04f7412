/*
 * EditText that shows a clear icon at its right end while it has focus and holds text, and empties
 * the field when that icon is tapped. The icon comes from the right compound drawable set in XML,
 * or from a default resource. Focus changes and text edits both go through setClearIconVisible,
 * which swaps only the right drawable in and out. A separate shake animation can be played on the
 * field.
 */
package com.sybetra.ly.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.sybetra.ly.android.R;

/**
 * 带清除按钮的EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener,
    TextWatcher {
	
	/**
	 * Kept even while the icon is hidden, because the right compound drawable is set to null then.
	 */
	private Drawable mClearDrawable;
	
	private boolean hasFoucs;

    private boolean isShow = false;

    public ClearEditText(Context context) {
		this(context, null);
	}

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);

    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable in left, top, right, bottom order; bounds are set here
        // because setCompoundDrawables uses the drawable's bounds as given.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.ic_clear);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
            mClearDrawable.getIntrinsicHeight());

        setClearIconVisible(false);
        
        setOnFocusChangeListener(this);

        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is shown, so tapping where a
            // hidden icon would be clears nothing.
            if (getCompoundDrawables()[2] != null) {

                // The hit area runs from the start of the right padding-plus-drawable strip to the
                // inner padding edge; with width 300, total right padding 60 and right padding 10,
                // an up event at x between 240 and 290 clears the text.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing fires onTextChanged, which hides the icon again while focused.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
            getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

	@Override
    public void afterTextChanged(Editable s) {

	}

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

	}


    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    /**
     * Moves 10 px right and back along a sine cycle, repeated counts times within 1000 ms; five
     * counts gives 200 ms per shake.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}

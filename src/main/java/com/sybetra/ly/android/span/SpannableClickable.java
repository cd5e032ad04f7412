package com.sybetra.ly.android.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.sybetra.ly.android.R;

/**
 * Draws its link text bold, without underline or shadow, in a fixed color.
 */
public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {
    private int DEFAULT_COLOR_ID = R.color.txt_black_color;
    private int textColor;

    public SpannableClickable() {
        // This stores a color resource id, while setColor expects a color value, so the default
        // renders as that raw number.
        this.textColor = DEFAULT_COLOR_ID;
    }

    public SpannableClickable(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        // Underline is turned off after the ClickableSpan defaults apply, so the order with super
        // matters.
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}

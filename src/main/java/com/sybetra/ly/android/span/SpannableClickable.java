package com.sybetra.ly.android.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * Draws its link text bold, without underline or shadow, in a fixed color.
 */
public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {
    private int textColor;

    public SpannableClickable() {
        // setColor expects a color value, not a resource id, so the default is a black color value.
        this.textColor = Color.BLACK;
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

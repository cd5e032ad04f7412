/*
 * TextView badge that hides itself for counts of zero or less and caps larger counts at "99+".
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {
    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor starts hidden; the one-argument form stays visible until a
        // count is set.
        setVisibility(GONE);
    }

    public void setBadgeNumber(int number) {
        if (number <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // For example, 7 shows "7", and both 100 and 250 show "99+".
            setText(number >= 100 ? "99+" : String.valueOf(number));
        }
    }

    public void setBadgeText(String text) {
        setVisibility(VISIBLE);
        setText(text);
    }
}

/*
 * Handles only down and up touches: a down on a clickable span selects that span's text and an up
 * runs its onClick, both returning true, while a touch off any span clears the selection and
 * returns false.
 */
package com.sybetra.ly.android.listener;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets clickable spans (user names) take their taps while a tap elsewhere in the text is left to
 * the TextView's own click listener.
 */
public class LYMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Turns the touch point into layout coordinates by taking off the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // getOffsetForHorizontal gives the nearest offset even past a line's end, so the width
        // check keeps a tap to the right of a short line from hitting a span that ends it.
        if (spans.length == 0 || x > layout.getLineWidth(line)) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
        }
        return true;
    }
}

/*
 * Base for emoji panels: a LinearLayout that holds one listener and passes it to subclasses, which
 * report emoji taps and delete-key taps to it.
 */
package com.sybetra.ly.android.emjo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sybetra.ly.android.emjo.Emojicon;

/**
 * An emoji panel that reports the emoji and the delete key pressed.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(Emojicon emojicon);

        void onDeleteImageClicked();
    }

    /**
     * Null until setEmojiconMenuListener is called, so subclasses must check it before calling it.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener. Passing null stops the reports.
     */
    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }
}

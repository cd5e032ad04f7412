package com.sybetra.ly.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * ExpandableTextView that also hands out its text view (e.g. for click handling and link
 * movement) and accepts no state map: then each bind starts collapsed. Needs the children
 * expandable_text (TextView) and expand_collapse (ImageButton).
 */
public class TExpandableTextView extends ExpandableTextView {

    public TExpandableTextView(Context context) {
        super(context);
    }

    public TExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        // Under a null map a fresh empty one is used per call and never kept, so an expanded state
        // is forgotten on the next bind.
        super.setText(text, collapsedStatus != null ? collapsedStatus : new SparseBooleanArray(), position);
    }

    public TextView getTv() {
        return mTv;
    }
}

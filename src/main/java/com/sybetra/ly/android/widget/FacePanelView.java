/*
 * RelativeLayout panel whose measured height is forced by two values: zero while the keyboard is
 * marked as showing, otherwise the height last given to setRealHeight.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sybetra.ly.android.R;

public class FacePanelView extends RelativeLayout {
    private Context context;
    private int mRealHeight;
    private boolean mKeyboardShowing;

    public FacePanelView(Context context) {
        this(context, null);
    }

    public FacePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflates the layout directly into this view as its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hospital_list_header, this, true);
        ButterKnife.bind(view);
    }

    public void setRealHeight(int realHeight) {
        mRealHeight = realHeight;
    }

    public void setKeyboardShowing(boolean keyboardShowing) {
        mKeyboardShowing = keyboardShowing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both branches build an exact spec, since getMode of EXACTLY yields EXACTLY; height is 0
        // until setRealHeight runs, and because the setters don't request layout, new values take
        // effect on the next measure pass.
        heightMeasureSpec = mKeyboardShowing ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(MeasureSpec.EXACTLY))
            : MeasureSpec.makeMeasureSpec(mRealHeight, MeasureSpec.getMode(MeasureSpec.EXACTLY));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

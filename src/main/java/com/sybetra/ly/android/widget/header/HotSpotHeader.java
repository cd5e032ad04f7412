/*
 * Inflates a header layout into itself and binds its views with ButterKnife while it is being
 * built; callers can then fade an overlay with setMaskAlpha.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetra.ly.android.R;

public class HotSpotHeader extends RelativeLayout {
    @BindView(R.id.ly_hot)
    RelativeLayout lyHot;
    @BindView(R.id.mask_view)
    View maskView;
    private Context context;

    public HotSpotHeader(Context context) {
        this(context, null);
    }

    public HotSpotHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, the inflated views go under this layout and inflate returns this
        // layout, so binding on view binds this header.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hot_spot_header, this, true);
        ButterKnife.bind(view);
    }

    public void setMaskAlpha(float alpha) {
        maskView.setAlpha(alpha);
    }
}

/*
 * A hot-spot header that inflates its layout into itself, binds its views, and offers setMaskAlpha
 * to change a mask view's opacity.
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

public class DailyHotSpotHeader extends RelativeLayout {
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 start
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.ly_hot)
    RelativeLayout lyHot;
//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 end
    private Context context;

    public DailyHotSpotHeader(Context context) {
        // Both constructors end in init, so the views are bound before any setter is called.
        this(context, null);
    }

    public DailyHotSpotHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View curview = LayoutInflater.from(context).inflate(R.layout.layout_daily_hot_spot_header, this, true);//将布局转为view对象
        ButterKnife.bind(curview);
    }

    /**
     * Passes the value to View.setAlpha, where 0 is fully transparent and 1 is fully opaque; for
     * example, 0.5 draws the mask at half opacity.
     */
    public void setMaskAlpha(float valueF) {
        maskView.setAlpha(valueF);
    }
}

/*
 * A header with a single exposure text view. It inflates its layout into itself, binds that view,
 * and forwards taps on it to an OnClickImpl set by the caller.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybetra.ly.android.R;

public class ExposureHeader extends RelativeLayout {
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 start
    @BindView(R.id.tv_exposure)
    TextView tvExposure;
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 end
    private Context context;
    /**
     * Looked up at tap time, so it can be set at any time after construction.
     */
    private OnClickImpl onClickImpl;

    public ExposureHeader(Context context) {
        this(context, null);
    }

    public ExposureHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View curview = LayoutInflater.from(context).inflate(R.layout.layout_exposure_header, this, true);//将布局转为view对象
        ButterKnife.bind(curview);

    }

    /**
     * ButterKnife attaches this handler to tv_exposure during binding. The null check ignores taps
     * that arrive before a listener is set.
     */
    @OnClick(R.id.tv_exposure)
    public void onViewClicked() {

        if (onClickImpl != null) {
            onClickImpl.onExposure();
        }
    }


    public interface OnClickImpl {
        void onExposure();
    }

    /**
     * 曝光调用
     *
     * @param onClickImpl
     */
    public void setOnClickImpl(OnClickImpl onClickImpl) {

        this.onClickImpl = onClickImpl;
    }

}

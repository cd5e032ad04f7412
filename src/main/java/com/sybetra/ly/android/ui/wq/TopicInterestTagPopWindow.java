/*
 * Full-width popup that plays its own enter and exit animations on the content view and can fade
 * in a separate dim view behind it. showAsDropDown shows the window, then the dim view, then
 * starts the enter animation; dismiss hides the dim view at once and defers the real dismissal
 * until the exit animation ends. Dimming happens only when setBackgroundDimView has been given a
 * view before showing.
 */
package com.sybetra.ly.android.ui.wq;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.util.DeviceUtil;

public class TopicInterestTagPopWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private Animation inAnim, outAnim;
    private View dimView;

    public TopicInterestTagPopWindow(Context context, View view) {
        this.context = context;
        this.contentView = view;
        init();
    }

    private void init() {
        this.inAnim = AnimationUtils.loadAnimation(context, R.anim.filter_pop_in);
        this.outAnim = AnimationUtils.loadAnimation(context, R.anim.filter_pop_out);

        setContentView(this.contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        // Gives the window a background that draws nothing; on older Android versions a
        // PopupWindow needs a background for outside touches and the back key to close it.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Width equals the full display width in pixels; height follows the content.
        setWidth(DeviceUtil.getDisplayMetrics(context).widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.FilterPopAnimationPlaceholder);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        showDimView();
        this.contentView.startAnimation(this.inAnim);
    }

    @Override
    public void dismiss() {
        hideDimView();
        // Each call replaces the listener on the shared outAnim; the window only truly closes in
        // onAnimationEnd, so it stays on screen while the exit animation runs.
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TopicInterestTagPopWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.contentView.startAnimation(this.outAnim);
    }

    public void setBackgroundDimView(View view) {
        this.dimView = view;
    }

    private void showDimView() {
        if (this.dimView != null) {
            this.dimView.setVisibility(View.VISIBLE);
            // Fades the dim view from transparent to opaque over 150 ms, while hiding it is
            // immediate.
            ObjectAnimator.ofFloat(this.dimView, "alpha", 0f, 1f).setDuration(150).start();
        }
    }

    private void hideDimView() {
        if (this.dimView != null) {
            this.dimView.setVisibility(View.GONE);
        }
    }
}

/*
 * Wires ExposureDetailActivity's annotated view fields and its rl_video click handler to views
 * found in a source view, and undoes that on unbind. The one-argument constructor uses the
 * activity's decor view as the source. The two-argument one does all the lookups and throws if any
 * required id is missing or is of the wrong type.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

import moe.codeest.enviews.ENPlayView;

public class ExposureDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExposureDetailActivity target;

    private View rlVideoView;

    @UiThread
    public ExposureDetailActivity_ViewBinding(ExposureDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExposureDetailActivity_ViewBinding(final ExposureDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ENPlayView.class);
        View view;
        // One lookup serves both the rlVideo field and the click listener. The view is kept in
        // rlVideoView so unbind can detach the listener from it.
        view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
        target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        rlVideoView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // quick burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ExposureDetailActivity target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideo = null;
        target.start = null;
        target.rlVideo = null;
        target.rvPic = null;
        target.tvContent = null;

        // The listener is removed before the stored view reference is dropped, so the view no
        // longer calls back into the activity.
        rlVideoView.setOnClickListener(null);
        rlVideoView = null;

        super.unbind();
    }
}

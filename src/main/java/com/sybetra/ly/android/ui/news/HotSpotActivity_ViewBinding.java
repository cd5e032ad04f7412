/*
 * Binds an activity's RecyclerView and SwipeRefreshLayout by looking them up by id under a source
 * view and assigning them to its rv and swipeLayout fields, after the base binding has run. unbind
 * clears both fields and then the base bindings, and may run only once.
 */
package com.sybetra.ly.android.ui.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class HotSpotActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HotSpotActivity target;

    @UiThread
    public HotSpotActivity_ViewBinding(HotSpotActivity target) {
        // The decor view is the window's root, so both ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotSpotActivity_ViewBinding(HotSpotActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HotSpotActivity target = this.target;
        // A second unbind throws, because the stored target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.swipeLayout = null;

        super.unbind();
    }
}

/*
 * Binds the recycler view and swipe layout fields of TopicsNewActivity from a root view and nulls
 * them in unbind, chaining to the BaseActivity binding in both steps.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class TopicsNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicsNewActivity target;

    @UiThread
    public TopicsNewActivity_ViewBinding(TopicsNewActivity target) {
        // The window's decor view serves as the root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicsNewActivity_ViewBinding(TopicsNewActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is absent or the view found has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TopicsNewActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;

        super.unbind();
    }
}

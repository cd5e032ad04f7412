/*
 * Fills AwesomeActivity's recycler view and swipe layout from its layout and clears both on
 * unbind. With no click handlers, it keeps no views of its own.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class AwesomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AwesomeActivity target;

    @UiThread
    public AwesomeActivity_ViewBinding(AwesomeActivity target) {
        // Uses the decor view so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwesomeActivity_ViewBinding(AwesomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if recyclerView is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AwesomeActivity target = this.target;
        // Throws on a second unbind, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;

        super.unbind();
    }
}

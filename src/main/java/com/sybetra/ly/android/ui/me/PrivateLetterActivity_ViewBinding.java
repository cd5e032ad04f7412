/*
 * Binds PrivateLetterActivity's list and swipe-refresh views by id, from the window's decor view
 * or a given source, and unbind clears both fields. A missing view or a wrong type fails the
 * lookup with the quoted field name. The empty view is not bound here because the activity
 * inflates it itself.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class PrivateLetterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PrivateLetterActivity target;

    @UiThread
    public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PrivateLetterActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;

        // Base fields are cleared after this class's fields.
        super.unbind();
    }
}

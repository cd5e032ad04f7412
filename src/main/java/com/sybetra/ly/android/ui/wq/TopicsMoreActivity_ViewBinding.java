/*
 * Binds the five view fields of TopicsMoreActivity from a root view with ButterKnife and clears
 * them again in unbind, chaining to the BaseActivity binding in both steps.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class TopicsMoreActivity_ViewBinding  extends BaseActivity_ViewBinding {
    private TopicsMoreActivity target;

    @UiThread
    public TopicsMoreActivity_ViewBinding(TopicsMoreActivity target) {
        // When no root is given, the window's decor view is used, so the lookups search the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicsMoreActivity_ViewBinding(TopicsMoreActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if a view with that id is missing or has another type, and
        // it names the field in the message.
        target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'mSearchEd'", EditText.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTv'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicsMoreActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call fails here and
        // the fields are not cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEd = null;
        target.mCancelTv = null;
        target.swipeLayout = null;
        target.mFrameLayout = null;
        target.mRecycleView = null;

        super.unbind();
    }
}

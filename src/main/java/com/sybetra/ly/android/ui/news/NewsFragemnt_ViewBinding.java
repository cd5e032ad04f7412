/*
 * Fills the fragment's @BindView fields by finding the RecyclerView and SmartRefreshLayout by id
 * under the given view, after the base fragment binding has run. unbind sets both fields to null,
 * then clears the base bindings, and throws if it is called again.
 */
package com.sybetra.ly.android.ui.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragemnt_ViewBinding extends BaseFragment_ViewBinding {
    private NewsFragemnt target;

    @UiThread
    public NewsFragemnt_ViewBinding(NewsFragemnt target, View source) {
        // The base binding runs first, so any views it binds are set before these two.
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewsFragemnt target = this.target;
        // The target is nulled by the first unbind, so this check makes a second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

        super.unbind();
    }
}

/*
 * Connects `MineCampaignActivity`'s list and refresh views to their ids in the layout and clears
 * them on unbind. Both lookups are required, so a view that is missing or of the wrong type makes
 * binding fail.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class MineCampaignActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MineCampaignActivity target;

    @UiThread
    public MineCampaignActivity_ViewBinding(MineCampaignActivity target) {
        // This form looks the views up in the activity window's decor view, so it must run after
        // the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCampaignActivity_ViewBinding(MineCampaignActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineCampaignActivity target = this.target;
        // The target is set to null on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.mRecyclerView = null;
        target.swipeLayout = null;

        super.unbind();
    }
}

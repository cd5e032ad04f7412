/*
 * Finds the recyclerView view in the fragment's layout and assigns it to mRecyclerView after the
 * base binding's constructor runs, then clears that field again on unbind.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class FreshStateFragment_ViewBinding extends BaseFragment_ViewBinding {
    private FreshStateFragment target;

    @UiThread
    public FreshStateFragment_ViewBinding(FreshStateFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FreshStateFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}

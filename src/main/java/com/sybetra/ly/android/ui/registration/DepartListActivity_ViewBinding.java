/*
 * Connects DepartListActivity's two RecyclerView fields to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity's window decor
 * view as that root; the parent binding is set up first and torn down last.
 */
package com.sybetra.ly.android.ui.registration;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class DepartListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DepartListActivity target;

    @UiThread
    public DepartListActivity_ViewBinding(DepartListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepartListActivity_ViewBinding(DepartListActivity target, View source) {
        super(target, source);
        this.target = target;


        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view is not a RecyclerView.
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DepartListActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvMenu = null;
        target.rvContent = null;

        super.unbind();
    }
}

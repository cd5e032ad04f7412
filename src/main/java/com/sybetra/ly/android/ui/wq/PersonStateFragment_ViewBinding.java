/*
 * Sets PersonStateFragment's RecyclerView from the fragment's root view after the parent binding.
 * On unbind it clears that field before the parent's unbind runs, and a second call throws.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

/**
 * Binds the post list.
 */
public class PersonStateFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PersonStateFragment target;

    @UiThread
    public PersonStateFragment_ViewBinding(PersonStateFragment target, View source) {
        super(target, source);
        this.target = target;
        // source is the fragment's root view, so the list id must be in the fragment layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonStateFragment target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        super.unbind();
    }
}

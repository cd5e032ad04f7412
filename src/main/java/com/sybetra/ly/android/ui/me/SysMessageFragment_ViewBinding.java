/*
 * Connects a SysMessageFragment's rv and swipeLayout fields to views looked up by id under a
 * source view, on top of the base fragment's bindings. unbind clears both fields, and a second
 * call throws.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class SysMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SysMessageFragment target;

    @UiThread
    public SysMessageFragment_ViewBinding(SysMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has a different type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SysMessageFragment target = this.target;
        // target is nulled before the fields are cleared, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.swipeLayout = null;

        // The base bindings are released after this class's own fields.
        super.unbind();
    }
}

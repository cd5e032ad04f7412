/*
 * Assigns ViolationSearchActivity's RecyclerView from the layout after the parent binding. It
 * attaches no listeners, so unbind only clears that one field before delegating to the parent.
 */
package com.sybetra.ly.android.ui.violation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the record list.
 */
public class ViolationSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ViolationSearchActivity target;

    @UiThread
    public ViolationSearchActivity_ViewBinding(ViolationSearchActivity target) {
        // With no root passed, the window's decor view is searched for the list id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViolationSearchActivity_ViewBinding(ViolationSearchActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViolationSearchActivity target = this.target;
        // A second unbind throws instead of clearing a target that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        super.unbind();
    }
}

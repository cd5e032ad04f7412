/*
 * Assigns HospitalListActivity's RecyclerView and SwipeRefreshLayout fields from views found by
 * id, and sets them to null on unbind. Binding runs after the parent binding's constructor. Unbind
 * clears this class's fields before delegating, which mirrors construction in reverse.
 */
package com.sybetra.ly.android.ui.registration;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class HospitalListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HospitalListActivity target;

    @UiThread
    public HospitalListActivity_ViewBinding(HospitalListActivity target) {
        // Uses the window decor view as the search root, so ids anywhere in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HospitalListActivity_ViewBinding(HospitalListActivity target, View source) {
        super(target, source);
        this.target = target;


        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HospitalListActivity target = this.target;
        // Guards against unbinding twice: target is nulled before the fields, so a repeat call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rv = null;
        target.swipeLayout = null;

        super.unbind();
    }
}

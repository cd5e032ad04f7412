/*
 * Butter Knife binding that finds the RecyclerView with id rv in the activity's view tree and
 * assigns it to the activity's rv field. unbind clears that field again. The one-argument
 * constructor searches from the window's decor view.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class MyExposureListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyExposureListActivity target;

    @UiThread
    public MyExposureListActivity_ViewBinding(MyExposureListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExposureListActivity_ViewBinding(MyExposureListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyExposureListActivity target = this.target;
        // Because target is nulled on the first call, a second unbind fails at once instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        super.unbind();
    }
}

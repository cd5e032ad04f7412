/*
 * Binds ExposureHomeActivity's rv field to its RecyclerView in a source view, using the decor view
 * when only the activity is given, and sets it back to null on unbind. The lookup throws if the id
 * is missing or the view is not a RecyclerView. A second unbind also throws, because target is
 * already cleared.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class ExposureHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExposureHomeActivity target;

    @UiThread
    public ExposureHomeActivity_ViewBinding(ExposureHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExposureHomeActivity_ViewBinding(ExposureHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExposureHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        super.unbind();
    }
}

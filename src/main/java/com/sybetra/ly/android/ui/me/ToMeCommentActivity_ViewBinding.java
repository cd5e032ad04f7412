/*
 * Connects a ToMeCommentActivity's mRecyclerView to its view by id, in addition to the base
 * activity bindings. unbind clears the field and throws if called again.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class ToMeCommentActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ToMeCommentActivity target;

    @UiThread
    public ToMeCommentActivity_ViewBinding(ToMeCommentActivity target) {
        // With no source view given, the search starts from the window's decor view, so any view
        // in the activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToMeCommentActivity_ViewBinding(ToMeCommentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ToMeCommentActivity target = this.target;
        // target is cleared first, so a second unbind fails instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}

/*
 * Connects a PubEditActivity's content EditText and gridImageChooseView fields to the views with
 * the matching ids, and clears them again on unbind. The one-argument constructor looks them up in
 * the activity's window decor view, and unbind may run only once.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.GridImageChooseView;

/**
 * Binds the post text and the media grid.
 */
public class PubEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PubEditActivity target;

    @UiThread
    public PubEditActivity_ViewBinding(PubEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PubEditActivity_ViewBinding(PubEditActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.gridImageChooseView = Utils.findRequiredViewAsType(source, R.id.gridImageChooseView, "field 'gridImageChooseView'", GridImageChooseView.class);
    }

    @Override
    public void unbind() {
        PubEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.content = null;
        target.gridImageChooseView = null;
        super.unbind();
    }
}

/*
 * Binds the album fragment's list, privacy panel and tip text by id, each required and cast to its
 * declared type, and clears them again in unbind.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class PersonImageFragment_ViewBinding extends BaseFragment_ViewBinding {

    private PersonImageFragment target;

    @UiThread
    public PersonImageFragment_ViewBinding(PersonImageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_ll, "field 'privacyLayout'", NestedScrollView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);

    }

    @Override
    public void unbind() {
        PersonImageFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.privacyLayout = null;
        target.tips = null;

        // The base fragment binding is released after this class's own fields.
        super.unbind();
    }
}

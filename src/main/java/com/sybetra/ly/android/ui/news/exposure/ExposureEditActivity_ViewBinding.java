/*
 * Binds ExposureEditActivity's form fields, the media grid and the submit button to views in a
 * source view, sends submit clicks to the activity's submit method, and clears all of it on
 * unbind. The one-argument constructor binds against the activity's decor view. Every lookup
 * throws if its id is absent or the view has the wrong type, so the layout must contain all eight
 * views.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.ClearEditText;
import com.sybetra.ly.android.widget.GridImageChooseView;

public class ExposureEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExposureEditActivity target;

    private View submitView;

    @UiThread
    public ExposureEditActivity_ViewBinding(ExposureEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExposureEditActivity_ViewBinding(final ExposureEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        // email is bound as ClearEditText, so the view with that id must be of that class or a
        // subclass of it.
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", ClearEditText.class);
        target.gridImageChooseView = Utils.findRequiredViewAsType(source, R.id.gridImageChooseView, "field 'gridImageChooseView'", GridImageChooseView.class);
        View view;
        // The submit view is looked up once for both the field and the listener. It is kept in
        // submitView so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // Debounced so a rapid double tap calls submit once rather than starting two uploads or
        // two sends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        ExposureEditActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.phoneNum = null;
        target.address = null;
        target.name = null;
        target.content = null;
        target.email = null;
        target.gridImageChooseView = null;
        target.submit = null;

        // The listener is detached from the stored view before that reference is dropped, so later
        // taps no longer reach the activity.
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}

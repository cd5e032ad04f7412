/*
 * Fills ViolationPayActivity's four TextView fields from the layout and sends taps on the pay view
 * to its no-argument onViewClicked. The parent binding runs before these lookups. unbind nulls the
 * fields, removes the listener and then delegates to the parent; calling it twice throws.
 */
package com.sybetra.ly.android.ui.violation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the notice fields and routes clicks on the pay button to onViewClicked().
 */
public class ViolationPayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ViolationPayActivity target;

    private View payView;

    @UiThread
    public ViolationPayActivity_ViewBinding(ViolationPayActivity target) {
        // When no root is given, the window's decor view is searched, so every id must be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViolationPayActivity_ViewBinding(final ViolationPayActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvJdsbh = Utils.findRequiredViewAsType(source, R.id.tv_jdsbh, "field 'tvJdsbh'", TextView.class);
        target.tvParties = Utils.findRequiredViewAsType(source, R.id.tv_parties, "field 'tvParties'", TextView.class);
        target.tvForfeit = Utils.findRequiredViewAsType(source, R.id.tv_forfeit, "field 'tvForfeit'", TextView.class);
        // The pay view is both a field and a click target, so it is found once and then cast for
        // the field.
        View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        // Kept apart from target.tvPay so unbind can still detach the listener after the target's
        // fields are cleared.
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ViolationPayActivity target = this.target;
        // A repeated unbind fails here instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvJdsbh = null;
        target.tvParties = null;
        target.tvForfeit = null;
        target.tvPay = null;
        payView.setOnClickListener(null);
        payView = null;
        super.unbind();
    }
}

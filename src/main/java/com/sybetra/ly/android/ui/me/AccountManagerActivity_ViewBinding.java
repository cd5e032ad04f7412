/*
 * Fills the activity's four text rows and its empty layout from the layout, and attaches a
 * debounced click listener to tv_logout. unbind clears the fields and the listener. It can run
 * only once; a second call throws IllegalStateException.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * Binds the account rows and routes clicks on tv_logout to logout().
 */
public class AccountManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountManagerActivity target;

    /**
     * Kept only so that unbind can detach the listener; tv_logout has no field on the activity.
     */
    private View logoutView;

    @UiThread
    public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvWb = Utils.findRequiredViewAsType(source, R.id.tv_wb, "field 'tvWb'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        logoutView = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        AccountManagerActivity target = this.target;
        // target doubles as the bound flag: null means the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPhone = null;
        target.tvWx = null;
        target.tvQq = null;
        target.tvWb = null;
        target.emptyLayout = null;
        // Detaching the listener drops the anonymous class that holds the activity.
        logoutView.setOnClickListener(null);
        logoutView = null;
        super.unbind();
    }
}

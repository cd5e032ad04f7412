/*
 * Binds a RegisterPsdActivity to its layout. The constructor looks up eight views by resource id
 * and stores them in the activity's fields. Clicks on the three clear icons and on the register
 * text are routed to the activity's single onViewClicked method. unbind reverses this: it nulls
 * the activity fields, detaches the four click listeners, then lets the base binding release its
 * own state. Each instance is used once: the constructor runs first and unbind runs at most once,
 * because unbind clears target and a second call throws.
 */
package com.sybetra.ly.android.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class RegisterPsdActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; once it is null, the binding has been
     * released.
     */
    private RegisterPsdActivity target;

    /**
     * These four views are kept only so unbind can remove their click listeners after the typed
     * activity fields have been nulled.
     */
    private View psdClearView;
    private View psdAgainClearView;
    private View invitationClearView;
    private View registerView;

    @UiThread
    public RegisterPsdActivity_ViewBinding(RegisterPsdActivity target) {
        // The search root is the window's decor view, so any id in the whole activity window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterPsdActivity_ViewBinding(final RegisterPsdActivity target, View source) {
        // The base binding runs first, so its own bindings exist before this class fills in the
        // subclass fields.
        super(target, source);

        this.target = target;

        target.edPsd = Utils.findRequiredViewAsType(source, R.id.ed_psd, "field 'edPsd'", EditText.class);
        // findRequiredView throws if the id is absent from source and puts the description text in
        // the message. The same View is then cast to ImageView for the field and also kept for
        // unbind.
        View view = Utils.findRequiredView(source, R.id.iv_psd_clear, "field 'ivPsdClear' and method 'onViewClicked'");
        target.ivPsdClear = Utils.castView(view, R.id.iv_psd_clear, "field 'ivPsdClear'", ImageView.class);
        psdClearView = view;
        // All four listeners forward to the same onViewClicked, which has to tell them apart by
        // view id. DebouncingOnClickListener drops a repeat click that arrives before it has
        // re-enabled itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edPsdAgain = Utils.findRequiredViewAsType(source, R.id.ed_psd_again, "field 'edPsdAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_psd_again_clear, "field 'ivPsdAgainClear' and method 'onViewClicked'");
        target.ivPsdAgainClear = Utils.castView(view, R.id.iv_psd_again_clear, "field 'ivPsdAgainClear'", ImageView.class);
        psdAgainClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edInvitation = Utils.findRequiredViewAsType(source, R.id.ed_invitation, "field 'edInvitation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_invitation_clear, "field 'ivInvitationClear' and method 'onViewClicked'");
        target.ivInvitationClear = Utils.castView(view, R.id.iv_invitation_clear, "field 'ivInvitationClear'", ImageView.class);
        invitationClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lyInvitation = Utils.findRequiredViewAsType(source, R.id.ly_invitation, "field 'lyInvitation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterPsdActivity target = this.target;
        // Target is read and cleared before anything else, so a second unbind fails at once
        // instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPsd = null;
        target.ivPsdClear = null;
        target.edPsdAgain = null;
        target.ivPsdAgainClear = null;
        target.edInvitation = null;
        target.ivInvitationClear = null;
        target.lyInvitation = null;
        target.tvRegister = null;

        // Removing the listeners means these views no longer hold anonymous listeners that
        // reference the activity.
        psdClearView.setOnClickListener(null);
        psdClearView = null;
        psdAgainClearView.setOnClickListener(null);
        psdAgainClearView = null;
        invitationClearView.setOnClickListener(null);
        invitationClearView = null;
        registerView.setOnClickListener(null);
        registerView = null;

        // The base state is released last, after this class has dropped its own references.
        super.unbind();
    }
}

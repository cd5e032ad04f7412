/*
 * Connects PersonInfoActivity to its layout: the constructor looks up each required view by id,
 * assigns it to the activity's fields and attaches click listeners that call the activity's
 * handlers. unbind reverses all of it, clearing the fields and listeners so the views and
 * callbacks no longer point at the activity, and it may run only once.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class PersonInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; being null afterwards is how a second unbind is detected.
     */
    private PersonInfoActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View signatureRlView;
    private View accountManagerView;
    private View saveInfoView;
    private View rlSexView;
    private View rlBirthdayView;
    private View rlConstellationView;


    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // Binds against the window's decor view, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        // The base binding runs first, before this class assigns its own fields.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not of the expected type, so a layout change breaks here at bind time rather than later.
        target.mSignatureTv = Utils.findRequiredViewAsType(source, R.id.signature_value, "field 'mSignatureTv'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
        target.userRealNameTv = Utils.findRequiredViewAsType(source, R.id.user_real_name, "field 'userRealNameTv'", TextView.class);
        target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNumTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);

        signatureRlView = Utils.findRequiredView(source, R.id.signature_rl, "method 'turnToSignature'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, keeping double taps from starting two screens.
        signatureRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turnToSignature();
            }
        });
        // One view serves two handlers, so one listener calls both in order: the gallery opens
        // first, then onViewClicked, whose account_manager case does nothing.
        accountManagerView = Utils.findRequiredView(source, R.id.account_manager, "method 'turnToImageSelect' and method 'onViewClicked'");
        accountManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turnToImageSelect();
                target.onViewClicked(p0);
            }
        });
        saveInfoView = Utils.findRequiredView(source, R.id.save_info, "method 'savePeronInfo'");
        saveInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savePeronInfo();
            }
        });
        // The sex, birthday and constellation rows all go to onViewClicked, which tells them apart
        // by view id.
        rlSexView = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
        rlSexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlBirthdayView = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
        rlBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlConstellationView = Utils.findRequiredView(source, R.id.rl_constellation, "method 'onViewClicked'");
        rlConstellationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so a repeated unbind fails at the null check
        // instead of running twice.
        PersonInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSignatureTv = null;
        target.tvSex = null;
        target.tvConstellation = null;
        target.tvBirthday = null;
        target.imageView = null;
        target.userNameTv = null;
        target.userRealNameTv = null;
        target.cardNumTv = null;
        target.emptyLayout = null;

        // Removing each listener drops the anonymous class's reference to target, so the views no
        // longer reach the activity.
        signatureRlView.setOnClickListener(null);
        signatureRlView = null;
        accountManagerView.setOnClickListener(null);
        accountManagerView = null;
        saveInfoView.setOnClickListener(null);
        saveInfoView = null;
        rlSexView.setOnClickListener(null);
        rlSexView = null;
        rlBirthdayView.setOnClickListener(null);
        rlBirthdayView = null;
        rlConstellationView.setOnClickListener(null);
        rlConstellationView = null;

        // The base binding is released last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}

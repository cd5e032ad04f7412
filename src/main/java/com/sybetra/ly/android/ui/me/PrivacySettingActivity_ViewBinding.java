/*
 * Binds PrivacySettingActivity's views. Each constructor looks up nine option rows, nine tick
 * images and the empty layout by id in a source view and assigns them to the activity's fields;
 * unbind sets them all back to null. Utils.findRequiredViewAsType fails with the quoted field name
 * when a view is missing or has another type, so the layout must contain every one of these ids
 * with the expected class.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class PrivacySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set while bound and nulled by unbind; a null value marks the binding as cleared.
     */
    private PrivacySettingActivity target;

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
        // Binds against the whole window, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
        // The base class binds its own fields first, from the same source view.
        super(target, source);

        this.target = target;

        // Each lookup casts to the given class, and the quoted text names the field in the error
        // when the id is absent.
        target.allRl = Utils.findRequiredViewAsType(source, R.id.ALL_rl, "field 'allRl'", RelativeLayout.class);
        target.onlyLoginUserRl = Utils.findRequiredViewAsType(source, R.id.ONLY_LOGIN_USER_rl, "field 'onlyLoginUserRl'", RelativeLayout.class);
        target.likeFansAllRl = Utils.findRequiredViewAsType(source, R.id.LIKE_FANS_ALL_rl, "field 'likeFansAllRl'", RelativeLayout.class);
        target.likeAllRl = Utils.findRequiredViewAsType(source, R.id.LIKE_ALL_rl, "field 'likeAllRl'", RelativeLayout.class);
        target.onlyMeRl = Utils.findRequiredViewAsType(source, R.id.ONLY_ME_rl, "field 'onlyMeRl'", RelativeLayout.class);
        target.tenDaysRl = Utils.findRequiredViewAsType(source, R.id.TEN_DAYS_rl, "field 'tenDaysRl'", RelativeLayout.class);
        target.oneMonthRl = Utils.findRequiredViewAsType(source, R.id.ONE_MONTH_rl, "field 'oneMonthRl'", RelativeLayout.class);
        target.halfYearRl = Utils.findRequiredViewAsType(source, R.id.HALF_A_YEAR_rl, "field 'halfYearRl'", RelativeLayout.class);
        target.allTimeRl = Utils.findRequiredViewAsType(source, R.id.ALL_TIME_rl, "field 'allTimeRl'", RelativeLayout.class);
        // The tick images are bound here as well, separately from the findViewById lookups that
        // fill privacyMap.
        target.allImage = Utils.findRequiredViewAsType(source, R.id.ALL, "field 'allImage'", ImageView.class);
        target.onlyLoginUserImage = Utils.findRequiredViewAsType(source, R.id.ONLY_LOGIN_USER, "field 'onlyLoginUserImage'", ImageView.class);
        target.likeFansAllImage = Utils.findRequiredViewAsType(source, R.id.LIKE_FANS_ALL, "field 'likeFansAllImage'", ImageView.class);
        target.likeAllImage = Utils.findRequiredViewAsType(source, R.id.LIKE_ALL, "field 'likeAllImage'", ImageView.class);
        target.onlyMeImage = Utils.findRequiredViewAsType(source, R.id.ONLY_ME, "field 'onlyMeImage'", ImageView.class);
        target.tenDaysImage = Utils.findRequiredViewAsType(source, R.id.TEN_DAYS, "field 'tenDaysImage'", ImageView.class);
        target.oneMonthImage = Utils.findRequiredViewAsType(source, R.id.ONE_MONTH, "field 'oneMonthImage'", ImageView.class);
        target.halfYearImage = Utils.findRequiredViewAsType(source, R.id.HALF_A_YEAR, "field 'halfYearImage'", ImageView.class);
        target.allTimeImage = Utils.findRequiredViewAsType(source, R.id.ALL_TIME, "field 'allTimeImage'", ImageView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        PrivacySettingActivity target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference held in the activity's bound fields.
        target.allRl = null;
        target.onlyLoginUserRl = null;
        target.likeFansAllRl = null;
        target.likeAllRl = null;
        target.onlyMeRl = null;
        target.tenDaysRl = null;
        target.oneMonthRl = null;
        target.halfYearRl = null;
        target.allTimeRl = null;
        target.allImage = null;
        target.onlyLoginUserImage = null;
        target.likeFansAllImage = null;
        target.likeAllImage = null;
        target.onlyMeImage = null;
        target.tenDaysImage = null;
        target.oneMonthImage = null;
        target.halfYearImage = null;
        target.allTimeImage = null;
        target.emptyLayout = null;

        // The base class clears its own fields last, after this class's fields.
        super.unbind();
    }
}

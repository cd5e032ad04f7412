/*
 * Binds `MineCampaignOrderActivity`'s text views, pay button and empty layout from the given root
 * view, and undoes all of it in unbind. The button's click is routed to `onViewClicked` through a
 * debouncing listener. The button view is also kept in a field of this class, so unbind can still
 * detach the listener after the activity's fields have been set to null. Every lookup is required,
 * so a missing or wrongly typed view makes construction fail. The one-argument constructor uses
 * the activity window's decor view as the root, which is only valid after the layout has been set.
 * Unbinding twice throws, because the target is cleared on the first call.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineCampaignOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MineCampaignOrderActivity target;

    /**
     * A reference to the pay button so that unbind can remove its click listener even after
     * `target.btnCommit` is null.
     */
    private View view2131230864;

    @UiThread
    public MineCampaignOrderActivity_ViewBinding(MineCampaignOrderActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCampaignOrderActivity_ViewBinding(MineCampaignOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
        target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
        target.activityAddress = Utils.findRequiredViewAsType(source, R.id.activity_address, "field 'activityAddress'", TextView.class);
        target.activityFee = Utils.findRequiredViewAsType(source, R.id.activity_fee, "field 'activityFee'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
        target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        View view;
        // The button is first looked up as a plain View, so the same reference serves both the
        // typed field and the click wiring.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131230864 = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps, so one quick double tap
        // does not open the pay screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        MineCampaignOrderActivity target = this.target;
        // The target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityName = null;
        target.activityTime = null;
        target.activityAddress = null;
        target.activityFee = null;
        target.name = null;
        target.phone = null;
        target.num = null;
        target.fee = null;
        target.orderId = null;
        target.btnCommit = null;
        target.emptyView = null;

        // Removing the listener drops the reference from the button to the activity that the
        // anonymous listener holds.
        view2131230864.setOnClickListener(null);
        view2131230864 = null;

        // The base class unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}

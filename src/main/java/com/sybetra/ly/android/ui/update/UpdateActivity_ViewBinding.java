/*
 * Fills UpdateActivity's six view fields from views looked up by id, and clears all six on unbind.
 * Each lookup goes through findRequiredViewAsType, which throws if the id is missing or the view
 * has another type. The inflated layout must therefore contain every listed id with a matching
 * widget class. The parent binding is constructed before these lookups and unbound after these
 * fields are nulled.
 */
package com.sybetra.ly.android.ui.update;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class UpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateActivity target;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target) {
        // Uses the decor view of the activity's window as the root, so the lookups cover all
        // content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        super(target, source);
        this.target = target;


        target.txt_update_msg = Utils.findRequiredViewAsType(source, R.id.txt_update_msg, "field 'txt_update_msg'", TextView.class);
        target.txt_progress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txt_progress'", TextView.class);
        target.txt_version_name = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txt_version_name'", TextView.class);
        target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btn_yes'", Button.class);
        target.btn_not = Utils.findRequiredViewAsType(source, R.id.btn_not, "field 'btn_not'", Button.class);
        target.lLayout_updating = Utils.findRequiredViewAsType(source, R.id.lLayout_updating, "field 'lLayout_updating'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        UpdateActivity target = this.target;
        // unbind may run only once; after target is nulled, a further call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.txt_update_msg = null;
        target.txt_progress = null;
        target.txt_version_name = null;
        target.btn_yes = null;
        target.btn_not = null;
        target.lLayout_updating = null;

        super.unbind();
    }
}

/*
 * Connects a HotActFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields, then routes clicks on tv_action to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling those fields and
 * detaching the listener. It can succeed only once, because a second call finds target already
 * cleared and throws.
 */
package com.sybetra.ly.android.ui.hotact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class HotActFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HotActFragment target;

    /**
     * Holds the tv_action view so unbind can remove its click listener later.
     */
    private View view7f0803c6;

    @UiThread
    public HotActFragment_ViewBinding(final HotActFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view is not
        // of the expected type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
        target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
        target.rlSelectTag = Utils.findRequiredViewAsType(source, R.id.rl_select_tag, "field 'rlSelectTag'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
        view7f0803c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {

        HotActFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.swipeLayout = null;
        target.root = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvTag3 = null;
        target.rlSelectTag = null;

        view7f0803c6.setOnClickListener(null);
        view7f0803c6 = null;

        super.unbind();
    }
}

/*
 * Binds TopicDetailActivity's annotated fields and click handlers to views in its layout, in the
 * shape of Butter Knife's generated bindings. The constructor runs the base binding, looks each
 * view up under the given root, assigns it to the activity and wires three debounced click
 * listeners. unbind undoes all of it in reverse, finishing with the base binding, and may run only
 * once per instance.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TopicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicDetailActivity target;

    private View viewOpenText;
    private View viewCareLl;
    private View viewFloatingButton;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each findRequired call throws if the id is missing or the view has the wrong type,
        // naming the quoted field or method in the message, so a layout that drops one of these
        // ids fails at bind time.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'mContentLayout'", LinearLayout.class);
        // open_text is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.open_text, "field 'mOpenTextView' and method 'openOrCloseContent'");
        target.mOpenTextView = Utils.castView(view, R.id.open_text, "field 'mOpenTextView'", TextView.class);
        viewOpenText = view;
        // The debouncing listener ignores a click that arrives before the previous one is
        // re-enabled on the main thread, so a fast double tap runs openOrCloseContent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openOrCloseContent();
            }
        });

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);


        // care_ll and floatingButton are click targets only, with no matching field in the
        // activity, so just the view reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.care_ll, "method 'turnToCare'");
        viewCareLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.turnToCare();
            }
        });

        view = Utils.findRequiredView(source, R.id.floatingButton, "method 'turnToPublic'");
        viewFloatingButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.turnToPublic();
            }
        });
    }

    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw the check above instead of touching
        // nulled fields.
        this.target = null;

        target.mTabLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mContentLayout = null;
        target.mOpenTextView = null;
        target.emptyLayout = null;
        target.mTitleTv = null;
        target.mSubTitleTv = null;
        target.mContentTv = null;
        target.mImageView = null;
        target.mViewPager = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer hold it.
        viewOpenText.setOnClickListener(null);
        viewOpenText = null;

        viewCareLl.setOnClickListener(null);
        viewCareLl = null;

        viewFloatingButton.setOnClickListener(null);
        viewFloatingButton = null;

        super.unbind();
    }


}

/*
 * Connects PersonDetailActivity's annotated fields and click handler to its layout. Each field is
 * looked up by id in the source view and cast to its declared type. The two clickable rows,
 * care_person and chat_person, both forward to onViewClicked, which tells them apart by view id.
 * unbind reverses all of it, nulling the fields and detaching the listeners, and may run only once
 * per binding.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PersonDetailActivity target;

    /**
     * Kept so that unbind can detach the listeners it set. Both stay non-null from the constructor
     * until unbind.
     */
    private View carePersonView,chatPersonView;

    @UiThread
    public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
        // The superclass binds its own fields from the same source view before this class binds
        // its fields.
        super(target, source);
        this.target = target;

        // The description string only names the field in the error that is raised when the id is
        // missing or the view has another type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
        target.bigImage = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'bigImage'", LinearLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
        target.peopleCount = Utils.findRequiredViewAsType(source, R.id.peopleCount, "field 'peopleCount'", TextView.class);
        target.care = Utils.findRequiredViewAsType(source, R.id.care, "field 'care'", TextView.class);
        target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
        target.signTv = Utils.findRequiredViewAsType(source, R.id.sign, "field 'signTv'", TextView.class);
        target.careCheckbox = Utils.findRequiredViewAsType(source, R.id.care_checkbox, "field 'careCheckbox'", CheckBox.class);
        target.chatCheckbox = Utils.findRequiredViewAsType(source, R.id.chat_checkbox, "field 'chatCheckbox'", CheckBox.class);

        // care_person and chat_person are the clickable containers, separate from the
        // care_checkbox and chat_checkbox fields bound above. Only clicks on these containers
        // reach onViewClicked.
        carePersonView = Utils.findRequiredView(source, R.id.care_person, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a second tap until the main thread has run a post
        // queued by the first, so a quick double tap is handled once.
        carePersonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        chatPersonView = Utils.findRequiredView(source, R.id.chat_person, "method 'onViewClicked'");
        chatPersonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared. A second call then finds
        // the field null and throws instead of clearing twice.
        PersonDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.emptyLayout = null;
        target.userImage = null;
        target.bigImage = null;
        target.userName = null;
        target.level = null;
        target.levelName = null;
        target.peopleCount = null;
        target.care = null;
        target.fans = null;
        target.signTv = null;
        target.careCheckbox = null;
        target.chatCheckbox = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold anonymous classes that reference target.
        carePersonView.setOnClickListener(null);
        carePersonView = null;
        chatPersonView.setOnClickListener(null);
        chatPersonView = null;

        // The superclass unbinds last, after this class's own references are gone.
        super.unbind();
    }
}

/*
 * Wires NewsHomeFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in source and stores it in the target's field. For the
 * hint, message and add-channel views it also installs a debouncing click listener that forwards
 * to onViewClicked. unbind reverses this: it clears the fields, detaches the three listeners, then
 * lets the base binding clean up; calling it twice throws.
 */
package com.sybetra.ly.android.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class NewsHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewsHomeFragment target;

  /**
   * Kept only so unbind can remove the click listeners it installed here.
   */
  private View tvHintView;
  private View ivMessageView;
  private View ivAddChannelView;

  @UiThread
  public NewsHomeFragment_ViewBinding(final NewsHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    tvHintView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_channel, "field 'ivAddChannel' and method 'onViewClicked'");
    target.ivAddChannel = Utils.castView(view, R.id.iv_add_channel, "field 'ivAddChannel'", ImageView.class);
    ivAddChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.lyWeather = Utils.findRequiredViewAsType(source, R.id.ly_weather, "field 'lyWeather'", LinearLayout.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsHomeFragment target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.ivMessage = null;
    target.slidingTabs = null;
    target.ivAddChannel = null;
    target.viewPager = null;
    target.lyWeather = null;
    target.ivWeather = null;
    target.tvTemperature = null;

    // Removing listeners drops their reference to the fragment.
    tvHintView.setOnClickListener(null);
    tvHintView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivAddChannelView.setOnClickListener(null);
    ivAddChannelView = null;

    // The base binding is released last, after this class's fields are cleared.
    super.unbind();
  }
}

/*
 * Binds the AdFragment views from the inflated layout into the fragment's fields and wires the
 * skip area to onViewClicked, then releases them again in unbind.
 */
package com.sybetra.ly.android.ui.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;
import com.stx.xhb.xbanner.XBanner;

public class AdFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AdFragment target;

  private View rlSkipView;

  @UiThread
  public AdFragment_ViewBinding(final AdFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    // rl_skip is looked up once as a plain View because it serves both the rlSkip field and the
    // click handler; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.rl_skip, "field 'rlSkip' and method 'onViewClicked'");
    target.rlSkip = Utils.castView(view, R.id.rl_skip, "field 'rlSkip'", RelativeLayout.class);
    rlSkipView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdFragment target = this.target;
    // A second unbind, such as a repeated onDestroyView, throws here; the listener is detached and
    // the field nulled so the view stops referring to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBanner = null;
    target.tvTime = null;
    target.tvSkip = null;
    target.vBottom = null;
    target.ivAd = null;
    target.rlSkip = null;

    rlSkipView.setOnClickListener(null);
    rlSkipView = null;

    super.unbind();
  }
}

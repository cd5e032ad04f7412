/*
 * Finds views in a BusHomeActivity's layout, stores them in the activity's fields, and sends
 * clicks on five of them (back icon, start, end, date row and search) to the activity's single
 * onViewClicked handler through debouncing listeners. The constructor has to run on the UI thread
 * after the layout is in place. unbind later clears every field and listener it set and then hands
 * over to the base binding, so the activity stops holding its view references.
 */
package com.sybetra.ly.android.ui.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.stx.xhb.xbanner.XBanner;

public class BusHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private BusHomeActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View ivGoBackView;

  private View tvStartView;

  private View tvEndView;

  private View lyDateView;

  private View tvSearchView;

  @UiThread
  public BusHomeActivity_ViewBinding(BusHomeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusHomeActivity_ViewBinding(final BusHomeActivity target, View source) {
    // The base binding runs first, so the fields the base activity declares are bound before this
    // class's own fields.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onViewClicked'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    ivGoBackView = view;
    // A debouncing listener ignores a click that arrives before the previous click has been
    // handled, so one quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.ly_date, "field 'lyDate' and method 'onViewClicked'");
    target.lyDate = Utils.castView(view, R.id.ly_date, "field 'lyDate'", LinearLayout.class);
    lyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDateTips = Utils.findRequiredViewAsType(source, R.id.tv_data_tips, "field 'tvDateTips'", TextView.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    // The search button has no field on the activity. Only its click is wired, so tvSearchView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusHomeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.ivGoBack = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.emptyLayout = null;
    target.xbanner = null;
    target.lyDate = null;
    target.tvDate = null;
    target.tvDateTips = null;
    target.lyHistory = null;

    // Each listener captures the activity, so detaching it stops the views from keeping the
    // activity reachable.
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    lyDateView.setOnClickListener(null);
    lyDateView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    // The base bindings are released last, after this class's own state is cleared.
    super.unbind();
  }
}

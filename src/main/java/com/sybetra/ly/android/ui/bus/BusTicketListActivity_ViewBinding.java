/*
 * Connects a BusTicketListActivity to its inflated layout. The constructor looks up each view by
 * id, stores it in the activity's fields, and attaches click listeners. Every listener calls the
 * activity's onViewClicked with the clicked view, so that method must tell the sources apart by
 * id. Views that get a listener are also kept in this object's own fields so unbind can detach
 * them. unbind undoes all of this exactly once and then hands over to the base binding.
 */
package com.sybetra.ly.android.ui.bus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class BusTicketListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private BusTicketListActivity target;

  /**
   * Each *Click field keeps the view whose listener this binding installed, so unbind can remove
   * that listener after the activity's own fields are nulled.
   */
  private View lyCurDateClick;

  private View tvPreClick;

  private View tvNextClick;

  private View tvDateSoftClick;

  private View tvPriceSoftClick;

  private View tvTicketSoftClick;

  private View ivMenuClick;

  @UiThread
  public BusTicketListActivity_ViewBinding(BusTicketListActivity target) {
    // Uses the window's decor view as the search root, so every bound id must appear somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTicketListActivity_ViewBinding(final BusTicketListActivity target, View source) {
    // The base binding runs first and binds whatever the parent activity declares.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the quoted
    // text names the member in that error.
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rvStation = Utils.findRequiredViewAsType(source, R.id.rv_station, "field 'rvStation'", RecyclerView.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.lyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    // Found first as a plain View, so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_cur_date, "field 'lyCurDate' and method 'onViewClicked'");
    target.lyCurDate = Utils.castView(view, R.id.ly_cur_date, "field 'lyCurDate'", LinearLayout.class);
    lyCurDateClick = view;
    // Debouncing ignores further clicks until the main thread has moved past the first one, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    tvPreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_soft, "field 'tvDateSoft' and method 'onViewClicked'");
    target.tvDateSoft = Utils.castView(view, R.id.tv_date_soft, "field 'tvDateSoft'", TextView.class);
    tvDateSoftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_soft, "field 'tvPriceSoft' and method 'onViewClicked'");
    target.tvPriceSoft = Utils.castView(view, R.id.tv_price_soft, "field 'tvPriceSoft'", TextView.class);
    tvPriceSoftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket_soft, "field 'tvTicketSoft' and method 'onViewClicked'");
    target.tvTicketSoft = Utils.castView(view, R.id.tv_ticket_soft, "field 'tvTicketSoft'", TextView.class);
    tvTicketSoftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The menu icon has no activity field and only its click is bound, so its reference lives only
    // in ivMenuClick.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    ivMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BusTicketListActivity target = this.target;
    // A second unbind fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity's views from being reachable through its fields
    // after the binding ends.
    target.rvTicket = null;
    target.rlEmpty = null;
    target.rvStation = null;
    target.rlDate = null;
    target.lyMenu = null;
    target.lyCurDate = null;
    target.tvDate = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvDateSoft = null;
    target.tvPriceSoft = null;
    target.tvTicketSoft = null;

    // Listeners are removed before their references are dropped because each anonymous listener
    // captures the activity.
    lyCurDateClick.setOnClickListener(null);
    lyCurDateClick = null;
    tvPreClick.setOnClickListener(null);
    tvPreClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
    tvDateSoftClick.setOnClickListener(null);
    tvDateSoftClick = null;
    tvPriceSoftClick.setOnClickListener(null);
    tvPriceSoftClick = null;
    tvTicketSoftClick.setOnClickListener(null);
    tvTicketSoftClick = null;
    ivMenuClick.setOnClickListener(null);
    ivMenuClick = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}

/*
 * Connects the bus-ticket order screen's view fields and click handlers to the views in its
 * layout, and later disconnects them. The constructor looks up each view by resource id under a
 * source view and assigns it to a field on the target activity. For four clickable views it also
 * attaches a debouncing listener that forwards to the target's onViewClicked, and keeps each of
 * those views in a private field. unbind uses those fields to detach the listeners, and it works
 * only once.
 */
package com.sybetra.ly.android.ui.bus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.ClearEditText;

public class BusTicketSaveOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusTicketSaveOrderActivity target;

  private View view7f090472;

  private View view7f0904b1;

  private View view7f0904a0;

  private View view7f0904a5;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  @UiThread
  public BusTicketSaveOrderActivity_ViewBinding(BusTicketSaveOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTicketSaveOrderActivity_ViewBinding(final BusTicketSaveOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has the wrong type, so a layout that drops one of these ids
    // fails here rather than later with a null field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
    target.tvKilometer = Utils.findRequiredViewAsType(source, R.id.tv_kilometer, "field 'tvKilometer'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    // Clickable views are found first and cast separately, so the same View instance receives both
    // the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_person, "field 'tvAddPerson' and method 'onViewClicked'");
    target.tvAddPerson = Utils.castView(view, R.id.tv_add_person, "field 'tvAddPerson'", LinearLayout.class);
    // Kept so unbind can clear this listener even after target.tvAddPerson has been nulled.
    view7f090472 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap on add-person
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked with the clicked view, so the activity
        // has to tell them apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.edGetTicketName = Utils.findRequiredViewAsType(source, R.id.ed_get_ticket_name, "field 'edGetTicketName'", ClearEditText.class);
    target.edGetTicketPhone = Utils.findRequiredViewAsType(source, R.id.ed_get_ticket_phone, "field 'edGetTicketPhone'", ClearEditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tvPriceDetail' and method 'onViewClicked'");
    target.tvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f0904b1 = view;
    // Debounced as well, so a fast double tap on pay does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No type is requested here, so vShape is bound as a plain View without a cast check.
    target.vShape = Utils.findRequiredView(source, R.id.v_shape, "field 'vShape'");
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'onViewClicked'");
    target.tv_action = Utils.castView(view, R.id.tv_action, "field 'tv_action'", TextView.class);
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_ticket_price = Utils.findRequiredViewAsType(source, R.id.txt_ticket_price, "field 'txt_ticket_price'", TextView.class);
  }

  @Override
  public void unbind() {
    BusTicketSaveOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.tvDate = null;
    target.tvStart = null;
    target.tvStartStation = null;
    target.tvBusType = null;
    target.tvKilometer = null;
    target.tvEnd = null;
    target.tvEndStation = null;
    target.lyPerson = null;
    target.tvAddPerson = null;
    target.edGetTicketName = null;
    target.edGetTicketPhone = null;
    target.tvTotalPrice = null;
    target.tvPriceDetail = null;
    target.tvPay = null;
    target.vShape = null;
    target.tv_action = null;
    target.txt_ticket_price = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f0904b1.setOnClickListener(null);
    view7f0904b1 = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}

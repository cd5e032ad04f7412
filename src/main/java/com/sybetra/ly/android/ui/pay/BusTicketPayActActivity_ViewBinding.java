/*
 * Binds the bus ticket payment screen's station, tip, price and expand views from a root view on
 * top of the payment base binding, and clears them on unbind before the base clears its own.
 */
package com.sybetra.ly.android.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

public class BusTicketPayActActivity_ViewBinding extends PayActivity_ViewBinding {
  private BusTicketPayActActivity target;

  @UiThread
  public BusTicketPayActActivity_ViewBinding(BusTicketPayActActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTicketPayActActivity_ViewBinding(BusTicketPayActActivity target, View source) {
    // The base binding runs first, so the inherited payment views are set before these eight
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup needs a view with that id and of the given class in the root; otherwise it fails
    // with a message naming the quoted field.
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.ly_price, "field 'lyPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusTicketPayActActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvTips = null;
    target.tvTotalPrice = null;
    target.ivMore = null;
    target.tvTicketPrice = null;
    target.tvServicePrice = null;
    target.lyPrice = null;

    super.unbind();
  }
}

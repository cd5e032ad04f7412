/*
 * Binds the bus order detail screen's views to the activity's fields and connects its five
 * clickable views to the activity's single onViewClicked handler. The constructor lets the base
 * binding do its own lookups first, then finds each view by resource id inside a root view. unbind
 * reverses all of it. The private view fields exist only so unbind can detach the listeners the
 * constructor attached. The target field doubles as a flag that the binding is still live, so
 * unbind works once per construction.
 */
package com.sybetra.ly.android.ui.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;

public class BusOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings have already been
   * released.
   */
  private BusOrderDetailActivity target;

  /**
   * Kept beside the activity's typed field so unbind can still remove the click listener after
   * that field has been nulled.
   */
  private View tvCareView;

  private View ivMoreView;

  private View tvChargebackView;

  private View tvCancelView;

  private View tvPayView;

  @UiThread
  public BusOrderDetailActivity_ViewBinding(BusOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusOrderDetailActivity_ViewBinding(final BusOrderDetailActivity target, View source) {
    // Base-class bindings are resolved before this class's own, so a missing base view fails
    // first.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in the quoted
    // description, when the id is absent or the view is not of the given class, so the activity
    // never gets a null or miscast field.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.ly_tips, "field 'lyTips'", LinearLayout.class);
    target.lyOper = Utils.findRequiredViewAsType(source, R.id.ly_oper, "field 'lyOper'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
    target.tvKilometer = Utils.findRequiredViewAsType(source, R.id.tv_kilometer, "field 'tvKilometer'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    // Clickable views are fetched untyped first so the same View can be cast into the activity's
    // field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onViewClicked'");
    target.tvCare = Utils.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    tvCareView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled on the main thread, so a fast double tap runs the handler once; all clickable
    // views share that handler, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.ly_price, "field 'lyPrice'", LinearLayout.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    target.tvGetTicketName = Utils.findRequiredViewAsType(source, R.id.tv_get_ticket_name, "field 'tvGetTicketName'", TextView.class);
    target.tvGetTicketPhone = Utils.findRequiredViewAsType(source, R.id.tv_get_ticket_phone, "field 'tvGetTicketPhone'", TextView.class);
    target.tvGetTicketOrder = Utils.findRequiredViewAsType(source, R.id.tv_get_ticket_order, "field 'tvGetTicketOrder'", TextView.class);
    target.tvCreateOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_create_order_date, "field 'tvCreateOrderDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chargeback, "field 'tvChargeback' and method 'onViewClicked'");
    target.tvChargeback = Utils.castView(view, R.id.tv_chargeback, "field 'tvChargeback'", TextView.class);
    tvChargebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusOrderDetailActivity target = this.target;
    // Guards against a second call; target is nulled at once, so any later call takes this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object lives on.
    target.tvStatus = null;
    target.tvTip = null;
    target.lyTips = null;
    target.lyOper = null;
    target.tvDate = null;
    target.tvStart = null;
    target.tvStartStation = null;
    target.tvBusType = null;
    target.tvKilometer = null;
    target.tvEnd = null;
    target.tvEndStation = null;
    target.lyTop = null;
    target.tvCare = null;
    target.tvMoney = null;
    target.ivMore = null;
    target.tvTicketPrice = null;
    target.tvServicePrice = null;
    target.lyPrice = null;
    target.tvPersonCount = null;
    target.lyPerson = null;
    target.tvGetTicketName = null;
    target.tvGetTicketPhone = null;
    target.tvGetTicketOrder = null;
    target.tvCreateOrderDate = null;
    target.tvChargeback = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.emptyLayout = null;
    target.root = null;

    // Listeners are removed through the saved views because the target fields above are already
    // null; each anonymous listener captures the target, so a listener left attached would keep
    // the activity reachable from its view.
    tvCareView.setOnClickListener(null);
    tvCareView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvChargebackView.setOnClickListener(null);
    tvChargebackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}

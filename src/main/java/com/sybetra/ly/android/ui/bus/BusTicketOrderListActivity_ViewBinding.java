/*
 * Binds the order list activity's RecyclerView, its two sort labels and its swipe layout from the
 * inflated layout. Clicks on both labels go to onViewClicked, which separates them by id. The
 * label views are also kept here so unbind can remove their listeners, then unbind clears all four
 * activity fields and finally the base binding, and it may run only once.
 */
package com.sybetra.ly.android.ui.bus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class BusTicketOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusTicketOrderListActivity target;

  private View tvSendSoftClick;

  private View tvOrderSoftClick;

  @UiThread
  public BusTicketOrderListActivity_ViewBinding(BusTicketOrderListActivity target) {
    // The decor view is the root, so the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTicketOrderListActivity_ViewBinding(final BusTicketOrderListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another type, so the layout must contain all
    // four views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_soft, "field 'tvSendSoft' and method 'onViewClicked'");
    target.tvSendSoft = Utils.castView(view, R.id.tv_send_soft, "field 'tvSendSoft'", TextView.class);
    tvSendSoftClick = view;
    // Debounced so a rapid second tap is ignored while the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_soft, "field 'tvOrderSoft' and method 'onViewClicked'");
    target.tvOrderSoft = Utils.castView(view, R.id.tv_order_soft, "field 'tvOrderSoft'", TextView.class);
    tvOrderSoftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusTicketOrderListActivity target = this.target;
    // A repeat call throws here because the first unbind already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvSendSoft = null;
    target.tvOrderSoft = null;
    target.swipeLayout = null;

    // Listeners are cleared before their references are dropped because they capture the activity.
    tvSendSoftClick.setOnClickListener(null);
    tvSendSoftClick = null;
    tvOrderSoftClick.setOnClickListener(null);
    tvOrderSoftClick = null;

    super.unbind();
  }
}

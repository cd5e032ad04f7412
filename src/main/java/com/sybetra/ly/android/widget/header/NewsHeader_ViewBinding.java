/*
 * Binds NewsHeader's annotated fields to views found under a source view, wires its two click
 * handlers, and clears all of them on unbind. Every lookup is required, so a layout without one of
 * these ids, or holding a view of another type, makes the constructor throw. The two clickable
 * views are kept so unbind can detach their listeners, and unbind can run only once.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.stx.xhb.xbanner.XBanner;
import com.taobao.library.VerticalBannerView;

public class NewsHeader_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; unbind nulls it to mark the binding as cleared.
   */
  private NewsHeader target;

  private View hotSpotMoreView;

  private View ticketView;

  @UiThread
  public NewsHeader_ViewBinding(NewsHeader target) {
    // With one argument, the header is both the target and the view searched for ids.
    this(target, target);
  }

  @UiThread
  public NewsHeader_ViewBinding(final NewsHeader target, View source) {
    this.target = target;

    View view;
    target.pagerHotspot = Utils.findRequiredViewAsType(source, R.id.pager_hotspot, "field 'pagerHotspot'", ViewPager.class);
    target.rlHotspot = Utils.findRequiredViewAsType(source, R.id.rl_hotspot, "field 'rlHotspot'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    // The more link is found once and serves both the field, cast to TextView, and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_hot_spot_more, "field 'tvHotSpotMore' and method 'toHotSpot'");
    target.tvHotSpotMore = Utils.castView(view, R.id.tv_hot_spot_more, "field 'tvHotSpotMore'", TextView.class);
    hotSpotMoreView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles its posted
    // re-enable, so a fast double tap runs toHotSpot once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHotSpot();
      }
    });
    target.vHot = Utils.findRequiredView(source, R.id.v_hot, "field 'vHot'");
    target.v_between = Utils.findRequiredView(source, R.id.v_top, "field 'v_between'");
    target.vTop = Utils.findRequiredView(source, R.id.v_between, "field 'vTop'");
    target.lyConvenience = Utils.findRequiredViewAsType(source, R.id.ly_convenience, "field 'lyConvenience'", LinearLayout.class);
    target.lLayout_headline = Utils.findRequiredViewAsType(source, R.id.lLayout_headline, "field 'lLayout_headline'", LinearLayout.class);
    target.verticalBannerView = Utils.findRequiredViewAsType(source, R.id.verticalBannerView, "field 'verticalBannerView'", VerticalBannerView.class);
    target.recyclerview_home_menu = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_menu, "field 'recyclerview_home_menu'", RecyclerView.class);
    // Found only to attach toTicket, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_to_ticket, "method 'toTicket'");
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTicket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHeader target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any header method that touches these fields throws NullPointerException.
    target.pagerHotspot = null;
    target.rlHotspot = null;
    target.root = null;
    target.lyTop = null;
    target.xbanner = null;
    target.tvHotSpotMore = null;
    target.vHot = null;
    target.v_between = null;
    target.vTop = null;
    target.lyConvenience = null;
    target.lLayout_headline = null;
    target.verticalBannerView = null;
    target.recyclerview_home_menu = null;

    // Detaching the listeners stops the stored views from calling back into the header.
    hotSpotMoreView.setOnClickListener(null);
    hotSpotMoreView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;
  }
}

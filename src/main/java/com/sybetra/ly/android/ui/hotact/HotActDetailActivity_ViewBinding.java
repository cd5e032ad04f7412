/*
 * Binds the activity's view fields to views found by id under a source view, and sends tv_ok
 * clicks to onViewClicked through a debouncing listener. Construction is marked for the UI thread;
 * the one-argument form uses the window's decor view as the source. unbind clears every field set
 * here and the click listener, then lets the base binding clean up, and a second call throws.
 */
package com.sybetra.ly.android.ui.hotact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.MWebView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class HotActDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HotActDetailActivity target;

  private View tvOkView;

  @UiThread
  public HotActDetailActivity_ViewBinding(HotActDetailActivity target) {
    // Uses the decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActDetailActivity_ViewBinding(final HotActDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    target.tvPCount = Utils.findRequiredViewAsType(source, R.id.tv_p_count, "field 'tvPCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", MWebView.class);
    // tv_ok is found once as a plain View, cast for the field, and kept in tvOkView so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous click has been
    // handled, so a quick double tap starts one apply flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvGoingTime = Utils.findRequiredViewAsType(source, R.id.tv_going_time, "field 'tvGoingTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotActDetailActivity target = this.target;
    // A null target means unbind already ran; clearing target before the fields makes a second
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailTitle = null;
    target.expandTextView = null;
    target.tvPCount = null;
    target.tvPrice = null;
    target.tvDetail = null;
    target.tvPhone = null;
    target.wv = null;
    target.tvOk = null;
    target.tvApplyTime = null;
    target.tvGoingTime = null;
    target.tvPlace = null;
    target.emptyLayout = null;
    target.ivPre = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    super.unbind();
  }
}

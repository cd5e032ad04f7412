/*
 * Connects QaDetailActivity's list, ask button and swipe layout to their views and wires the ask
 * button to wantToAsk. On unbind it clears those fields and removes the click listener. The
 * one-argument constructor searches from the window's decor view.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class QaDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QaDetailActivity target;

  private View wantToAskView;

  @UiThread
  public QaDetailActivity_ViewBinding(QaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaDetailActivity_ViewBinding(final QaDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The button is looked up once and serves as both the field and the click source; the quoted
    // text names both if the view is missing.
    view = Utils.findRequiredView(source, R.id.want_to_ask_btn, "field 'wantToAskBtn' and method 'wantToAsk'");
    target.wantToAskBtn = Utils.castView(view, R.id.want_to_ask_btn, "field 'wantToAskBtn'", Button.class);
    wantToAskView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one already handled, so
    // a quick double tap calls wantToAsk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wantToAsk();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QaDetailActivity target = this.target;
    // Throws on a second call. Otherwise it nulls the fields, detaches the listener so the button
    // no longer calls into the activity, and lets the base class clear its bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wantToAskBtn = null;
    target.swipeRefreshLayout = null;

    wantToAskView.setOnClickListener(null);
    wantToAskView = null;

    super.unbind();
  }
}

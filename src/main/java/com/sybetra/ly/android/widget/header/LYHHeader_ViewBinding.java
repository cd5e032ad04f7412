/*
 * Finds the two LYHHeader text views in a source view, stores them in the header's fields, and
 * gives each a debounced click listener that calls onViewClicked with the clicked view. Each view
 * is also kept here so unbind can remove its listener after the header's fields are cleared.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

public class LYHHeader_ViewBinding implements Unbinder {
  private LYHHeader target;

  private View myAttentionView;

  private View attentionMoreView;

  @UiThread
  public LYHHeader_ViewBinding(LYHHeader target) {
    this(target, target);
  }

  @UiThread
  public LYHHeader_ViewBinding(final LYHHeader target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_attention, "field 'tvMyAttention' and method 'onViewClicked'");
    target.tvMyAttention = Utils.castView(view, R.id.tv_my_attention, "field 'tvMyAttention'", TextView.class);
    myAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked can tell the two entries apart by id.
        target.onViewClicked(p0);
      }
    });
    // The local view is reused; the first view stays reachable through myAttentionView.
    view = Utils.findRequiredView(source, R.id.tv_attention_more, "field 'tvAttentionMore' and method 'onViewClicked'");
    target.tvAttentionMore = Utils.castView(view, R.id.tv_attention_more, "field 'tvAttentionMore'", TextView.class);
    attentionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LYHHeader target = this.target;
    // target is set to null on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyAttention = null;
    target.tvAttentionMore = null;

    myAttentionView.setOnClickListener(null);
    myAttentionView = null;
    attentionMoreView.setOnClickListener(null);
    attentionMoreView = null;
  }
}

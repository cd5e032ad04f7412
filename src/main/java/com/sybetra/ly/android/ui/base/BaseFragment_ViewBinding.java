package com.sybetra.ly.android.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

/**
 * ButterKnife binding for BaseFragment: the title bar views of its layout, each optional since
 * not every page has a title bar. Subclass bindings extend it.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.titleBar = source.findViewById(R.id.title_bar);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    target.tvAction = Utils.findOptionalViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvAction = null;
  }
}

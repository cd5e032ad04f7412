/*
 * Sets and clears BaseActivity's title bar fields from a view tree.
 */
package com.sybetra.ly.android.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

/**
 * ButterKnife binding for BaseActivity: the title bar views, each optional since not every screen
 * has a title bar. Subclass bindings extend it.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the window's decor view, so the whole screen layout is the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // titleBar and vLine use plain findViewById and the rest use findOptionalViewAsType; both give
    // null when the id is absent, and the latter also casts to TextView, naming the field in its
    // error on a wrong type.
    target.titleBar = source.findViewById(R.id.title_bar);
    target.tvBack = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    target.tvAction = Utils.findOptionalViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.tvSubAction = Utils.findOptionalViewAsType(source, R.id.tv_sub_action, "field 'tvSubAction'", TextView.class);
    target.vLine = source.findViewById(R.id.v_bar_line);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.tvSubAction = null;
    target.vLine = null;
  }
}

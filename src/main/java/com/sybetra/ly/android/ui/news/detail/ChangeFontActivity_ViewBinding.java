/*
 * Wires ChangeFontActivity's four font rows. Each row is looked up by id in the source view, cast
 * to TextView and stored in the activity field. It also gets a debouncing click listener that
 * passes the view on to onViewClicked, which tells the rows apart by id. The one-argument
 * constructor uses the window's decor view as the source. unbind undoes this in reverse: it drops
 * the target first, then nulls the fields, detaches the listeners and finally lets the base
 * binding clean up.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class ChangeFontActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ChangeFontActivity target;

  /**
   * Each row's view is kept here as well, so its listener can still be removed after the activity
   * fields are nulled.
   */
  private View tvFont1View;

  private View tvFont2View;

  private View tvFont3View;

  private View tvFont4View;

  @UiThread
  public ChangeFontActivity_ViewBinding(ChangeFontActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeFontActivity_ViewBinding(final ChangeFontActivity target, View source) {
    // The base binding runs first and binds the views that BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_font_1, "field 'tvFont1' and method 'onViewClicked'");
    target.tvFont1 = Utils.castView(view, R.id.tv_font_1, "field 'tvFont1'", TextView.class);
    tvFont1View = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_2, "field 'tvFont2' and method 'onViewClicked'");
    target.tvFont2 = Utils.castView(view, R.id.tv_font_2, "field 'tvFont2'", TextView.class);
    tvFont2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_3, "field 'tvFont3' and method 'onViewClicked'");
    target.tvFont3 = Utils.castView(view, R.id.tv_font_3, "field 'tvFont3'", TextView.class);
    tvFont3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_4, "field 'tvFont4' and method 'onViewClicked'");
    target.tvFont4 = Utils.castView(view, R.id.tv_font_4, "field 'tvFont4'", TextView.class);
    tvFont4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeFontActivity target = this.target;
    // Calling unbind twice throws instead of quietly nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFont1 = null;
    target.tvFont2 = null;
    target.tvFont3 = null;
    target.tvFont4 = null;

    // Clearing the listener stops the view holding the anonymous listener, which in turn holds the
    // activity.
    tvFont1View.setOnClickListener(null);
    tvFont1View = null;
    tvFont2View.setOnClickListener(null);
    tvFont2View = null;
    tvFont3View.setOnClickListener(null);
    tvFont3View = null;
    tvFont4View.setOnClickListener(null);
    tvFont4View = null;

    super.unbind();
  }
}

/*
 * Binds MineHistoryActivity's recycler view, edit bar and two action labels from a root view, and
 * sends clicks on select_all and del to onViewClicked. unbind clears the fields and removes both
 * listeners. The one-argument constructor uses the window's decor view as the root, so it must be
 * called after the content view is set.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class MineHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineHistoryActivity target;

  /**
   * The clickable views are kept so unbind can remove the listeners from the same view objects.
   */
  private View selectAllView;

  private View delView;

  @UiThread
  public MineHistoryActivity_ViewBinding(MineHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHistoryActivity_ViewBinding(final MineHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'mEditLayout'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click listener. The description names both, so a
    // missing view is reported with both uses.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    selectAllView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineHistoryActivity target = this.target;
    // unbind can succeed only once. A second call throws, because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditLayout = null;
    target.selectAll = null;
    target.del = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    delView.setOnClickListener(null);
    delView = null;

    super.unbind();
  }
}

/*
 * Butter Knife binding that looks up the six views of LYHAttentionActivity by id and assigns them
 * to its fields, failing at once if a required view is missing or has a different type. The
 * one-argument constructor binds against the window's decor view. unbind nulls the fields and then
 * lets the base binding clear its own; a second unbind throws because target is already null.
 */
package com.sybetra.ly.android.ui.news.lyh;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.ClearEditText;
import com.sybetra.ly.android.widget.EmptyLayout;

public class LYHAttentionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LYHAttentionActivity target;

  @UiThread
  public LYHAttentionActivity_ViewBinding(LYHAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LYHAttentionActivity_ViewBinding(LYHAttentionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view is of another type.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'lyType'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    LYHAttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.rvMenu = null;
    target.rvContent = null;
    target.emptyLayout = null;
    target.rvSearch = null;
    target.lyType = null;
    target.edSearch = null;

    super.unbind();
  }
}

/*
 * Binds SearchCityActivity's search field, result list and empty layout to views in its layout by
 * id, and clears them on unbind. Each lookup throws if its id is missing or the view has another
 * type. unbind works only once: target is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.sybetra.ly.android.ui.bus;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;
import com.sybetra.ly.android.widget.ClearEditText;
import com.sybetra.ly.android.widget.EmptyLayout;

public class SearchCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchCityActivity target;

  /**
   * Searches the whole window, starting from its decor view.
   */
  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearEditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    SearchCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.rvSearch = null;
    target.emptyLayout = null;

    // The parent binding is released after this class's own fields are cleared.
    super.unbind();
  }
}

/*
 * Butter Knife binding that looks up the RecyclerView with id rv under the given root and stores
 * it in the activity's rv field. unbind nulls that field, then lets the base binding release its
 * own views. With one argument, the window's decor view is the root.
 */
package com.sybetra.ly.android.ui.news.lyh;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class AuthorDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthorDetailActivity target;

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthorDetailActivity target = this.target;
    // Clearing target on the first unbind makes any repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}

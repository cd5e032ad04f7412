/*
 * Binds the empty layout and comment bar of NewsDetailBaseActivity after the parent binding has
 * bound its own views, looking each up by id and failing if one is missing. unbind clears these
 * two fields and then calls the parent's unbind; a second call throws because the target is
 * already null.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.widget.EmptyLayout;

public class NewsDetailBaseActivity_ViewBinding extends NewsDetailShareActivity_ViewBinding {
  private NewsDetailBaseActivity target;

  @UiThread
  public NewsDetailBaseActivity_ViewBinding(NewsDetailBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailBaseActivity_ViewBinding(NewsDetailBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.lyComment = Utils.findRequiredViewAsType(source, R.id.ly_comment, "field 'lyComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.lyComment = null;

    super.unbind();
  }
}

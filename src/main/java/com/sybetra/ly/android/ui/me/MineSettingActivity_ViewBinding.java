/*
 * Looks up eight settings rows by id in one loop and gives each row its own debounced listener,
 * which picks the activity method from the clicked view's id. The rows array keeps the views so
 * unbind can detach every listener. tvCache is the only field set on the activity.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

/**
 * Binds MineSettingActivity's cache size text and routes each settings row to its handler.
 */
public class MineSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineSettingActivity target;

  private View[] rows;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The order of ids only sets the order of the rows; dispatch goes by id, not by index.
    int[] ids = {R.id.layout_account, R.id.layout_about, R.id.layout_privacy, R.id.layout_feedback,
        R.id.layout_about_us, R.id.layout_cache, R.id.layout_service_terms, R.id.layout_privacy_policy};
    rows = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      rows[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      rows[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          int id = p0.getId();
          // layout_privacy_policy falls to the final else. Listeners are attached only to the
          // eight listed ids, so no other id reaches this branch.
          if (id == R.id.layout_account) target.turnToAccountManager();
          else if (id == R.id.layout_about) target.turnToMessageSetting();
          else if (id == R.id.layout_privacy) target.turnToPrivacySetting();
          else if (id == R.id.layout_feedback) target.turnToFeedback();
          else if (id == R.id.layout_about_us) target.turnToAboutUs();
          else if (id == R.id.layout_cache) target.cacheClear();
          else if (id == R.id.layout_service_terms) target.toServeTerms();
          else target.toPrivacyPolicy();
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    // Every row was found with findRequiredView, so none is null here on the first unbind.
    for (View row : rows) {
      row.setOnClickListener(null);
    }
    rows = null;

    super.unbind();
  }
}

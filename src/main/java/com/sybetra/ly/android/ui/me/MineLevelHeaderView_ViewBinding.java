/*
 * Fills the four child-view fields of a MineLevelHeaderView by id lookup inside a source view, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is missing or its view has a
 * different type, so layout and fields must match.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.widget.LevelProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineLevelHeaderView_ViewBinding implements Unbinder {
  private MineLevelHeaderView target;

  @UiThread
  public MineLevelHeaderView_ViewBinding(MineLevelHeaderView target) {
    // With one argument, the header view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public MineLevelHeaderView_ViewBinding(MineLevelHeaderView target, View source) {
    this.target = target;

    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImageView'", CircleImageView.class);
    target.levelNameView = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelNameView'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'levelView'", LevelProgress.class);
    target.levelDescView = Utils.findRequiredViewAsType(source, R.id.level_desc, "field 'levelDescView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLevelHeaderView target = this.target;
    // A second unbind throws, because the first call nulls the target reference before clearing
    // its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.levelNameView = null;
    target.levelView = null;
    target.levelDescView = null;
  }
}

/*
 * Assigns HotSpotHeader's maskView and lyHot from views found in a source view, and clears both
 * fields on unbind; the one-argument constructor uses the header itself as the source.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;

public class HotSpotHeader_ViewBinding implements Unbinder {
  private HotSpotHeader target;

  @UiThread
  public HotSpotHeader_ViewBinding(HotSpotHeader target) {
    this(target, target);
  }

  @UiThread
  public HotSpotHeader_ViewBinding(HotSpotHeader target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from source, so a wrong layout fails here
    // rather than on first use.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.lyHot = Utils.findRequiredViewAsType(source, R.id.ly_hot, "field 'lyHot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSpotHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maskView = null;
    target.lyHot = null;
  }
}

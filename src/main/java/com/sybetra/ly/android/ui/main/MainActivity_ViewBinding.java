/*
 * Butter Knife binding for MainActivity: the constructor looks up each bound view id under a root
 * view and assigns it to the matching field, and unbind sets the fields back to null. Each lookup
 * is required, so a missing view or one of the wrong type throws during construction, and the
 * string passed with it names the field in that error. The base class binding runs first on
 * binding and last on unbinding.
 */
package com.sybetra.ly.android.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentTabHost;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Binds the BaseActivity fields first, before this class assigns its own.
    super(target, source);

    this.target = target;

    target.realtabcontent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'realtabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.rbTabMonitor = Utils.findRequiredViewAsType(source, R.id.rb_tab_monitor, "field 'rbTabMonitor'", RadioButton.class);
    target.rbTabWq = Utils.findRequiredViewAsType(source, R.id.rb_tab_wq, "field 'rbTabWq'", RadioButton.class);
    target.rbTabMe = Utils.findRequiredViewAsType(source, R.id.rb_tab_me, "field 'rbTabMe'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbTabHotact = Utils.findRequiredViewAsType(source, R.id.rb_tab_hotact, "field 'rbTabHotact'", RadioButton.class);
    target.rbTabPerson = Utils.findRequiredViewAsType(source, R.id.rb_tab_person, "field 'rbTabPerson'", RadioButton.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.lyBar = Utils.findRequiredViewAsType(source, R.id.ly_bar, "field 'lyBar'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are set to null,
    // so a repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realtabcontent = null;
    target.tabhost = null;
    target.rbTabMonitor = null;
    target.rbTabWq = null;
    target.rbTabMe = null;
    target.rgTab = null;
    target.rbTabHotact = null;
    target.rbTabPerson = null;
    target.ivMsg = null;
    target.lyBar = null;
    target.root = null;

    // The base class bindings are cleared only after this class's fields.
    super.unbind();
  }
}

/*
 * Finds PersonDataFragment's sex, age and constellation text views by id in the given root view
 * and assigns them to its fields. unbind nulls those fields before the base binding unbinds its
 * own views.
 */
package com.sybetra.ly.android.ui.wq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment_ViewBinding;

public class PersonDataFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PersonDataFragment target;

  @UiThread
  public PersonDataFragment_ViewBinding(PersonDataFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the field's name in the message if the id is missing or
    // the view has another type.
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.ageTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTV'", TextView.class);
    target.constellationTv = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonDataFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexTv = null;
    target.ageTV = null;
    target.constellationTv = null;

    super.unbind();
  }
}

/*
 * Assigns the two text views of SelePathAdapter.ViewHolder from a row's root view by id, failing
 * if either is missing or of the wrong class. unbind nulls them again and may run only once.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class SelePathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelePathAdapter.ViewHolder target;

  public SelePathAdapter$ViewHolder_ViewBinding(SelePathAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvPlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_plan_number, "field 'mTvPlanNumber'", TextView.class);
    target.mTvPathName = Utils.findRequiredViewAsType(source, R.id.tv_path_name, "field 'mTvPathName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelePathAdapter.ViewHolder target = this.target;
    // A second call throws rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlanNumber = null;
    target.mTvPathName = null;
  }
}

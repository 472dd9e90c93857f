/*
 * Finds the TitleRowEditText with id tv_lajin in the row view and stores it as mEdittext on
 * AddLaJinAdapter.ViewHolder; unbind clears that field.
 */
package com.my.freight.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.tableview.TitleRowEditText;

public class AddLaJinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddLaJinAdapter.ViewHolder target;

  public AddLaJinAdapter$ViewHolder_ViewBinding(AddLaJinAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.tv_lajin, "field 'mEdittext'", TitleRowEditText.class);
  }

  @Override
  public void unbind() {
    AddLaJinAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittext = null;
  }
}

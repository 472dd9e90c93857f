/*
 * Wires FreeDriverActivity's toolbar and RecyclerView fields to views in the source layout,
 * throwing if either id is missing. No click listeners are bound, so unbind only nulls the two
 * fields and rejects a second call.
 */
package com.my.freight.carcaptain.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import widget.CommonToolbar;

public class FreeDriverActivity_ViewBinding implements Unbinder {
  private FreeDriverActivity target;

  public FreeDriverActivity_ViewBinding(FreeDriverActivity target, View source) {
    this.target = target;

    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.ctl_bar, "field 'commonToolbar'", CommonToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreeDriverActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolbar = null;
    target.mRecyclerView = null;
  }
}

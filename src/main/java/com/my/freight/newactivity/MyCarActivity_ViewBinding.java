/*
 * Fills MyCarActivity's toolbar, RecyclerView and refresh layout fields from the source view. It
 * throws if any id is missing or has a different view type. unbind sets the fields back to null,
 * and no click handlers are bound.
 */
package com.my.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

import widget.CommonToolbar;

public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;

  public MyCarActivity_ViewBinding(MyCarActivity target, View source) {
    this.target = target;

    target.ctr = Utils.findRequiredViewAsType(source, R.id.ctr, "field 'ctr'", CommonToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind fail the check above and throw IllegalStateException.
    this.target = null;

    target.ctr = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Connects ManagerAccountActivity's list and refresh layout fields to the views with ids
 * rcv_banklist and refresh_layout_plan. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.my.freight.carcaptain.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class ManagerAccountActivity_ViewBinding implements Unbinder {
  private ManagerAccountActivity target;

  public ManagerAccountActivity_ViewBinding(ManagerAccountActivity target, View source) {
    this.target = target;

    // Fails if either id is missing from the source view or has another type, and names the field
    // in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_banklist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_plan, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManagerAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

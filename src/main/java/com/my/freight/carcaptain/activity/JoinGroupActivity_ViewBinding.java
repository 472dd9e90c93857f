/*
 * Binds JoinGroupActivity's search box, list and refresh layout fields by id, and sends clicks on
 * the csv_team_data view to onBClick. The clicked view is kept, so that unbind can remove its
 * listener after clearing the fields. Calling unbind a second time throws, because target is
 * already null.
 */
package com.my.freight.carcaptain.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;
import view.SearchEditext;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  /**
   * Held only so that unbind can detach the click listener from this view.
   */
  private View teamDataView;

  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditext'", SearchEditext.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_banklist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_plan, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.csv_team_data, "method 'onBClick'");
    teamDataView = view;
    // ButterKnife's debouncing listener passes the clicked view on to onBClick and drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinGroupActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditext = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    teamDataView.setOnClickListener(null);
    teamDataView = null;
  }
}

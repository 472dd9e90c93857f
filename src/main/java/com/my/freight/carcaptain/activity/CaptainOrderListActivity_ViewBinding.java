/*
 * Wires CaptainOrderListActivity's annotated fields to views in the given source view and routes
 * clicks on the two address fields to onViewClicked. The constructor looks up each view by id;
 * findRequiredView throws if an id is missing. unbind nulls the fields and detaches both
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.my.freight.carcaptain.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;
import view.SearchEditext;

public class CaptainOrderListActivity_ViewBinding implements Unbinder {
  private CaptainOrderListActivity target;

  /**
   * The address views are kept here so unbind can remove their click listeners after the activity
   * fields are nulled.
   */
  private View viewFrome;

  private View viewTo;

  public CaptainOrderListActivity_ViewBinding(final CaptainOrderListActivity target, View source) {
    this.target = target;

    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditext'", SearchEditext.class);
    View view;
    // The same View is cast to TextView for the field and also kept in viewFrome for the listener.
    target.tvFrome = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_frome, "field 'tvFrome' and method 'onViewClicked'"), R.id.tv_frome, "field 'tvFrome'", TextView.class);
    viewFrome = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTo = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onViewClicked'"), R.id.tv_to, "field 'tvTo'", TextView.class);
    viewTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CaptainOrderListActivity target = this.target;
    // A null target means unbind already ran; calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditext = null;
    target.tvFrome = null;
    target.tvTo = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    viewFrome.setOnClickListener(null);
    viewFrome = null;
    viewTo.setOnClickListener(null);
    viewTo = null;
  }
}

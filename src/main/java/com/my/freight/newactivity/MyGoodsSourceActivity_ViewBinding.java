/*
 * Binds MyGoodsSourceActivity's annotated fields to views found under the given root view. It
 * routes clicks on the two region views to onViewClicked through debouncing listeners, which
 * ignore rapid repeat clicks. unbind reverses this once: it nulls the fields and removes both
 * listeners, and a second call throws IllegalStateException.
 */
package com.my.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;
import view.SearchEditext;

public class MyGoodsSourceActivity_ViewBinding implements Unbinder {
  private MyGoodsSourceActivity target;

  /**
   * The click-bound views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View tvFromeView;

  private View tvToView;

  public MyGoodsSourceActivity_ViewBinding(final MyGoodsSourceActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditext'", SearchEditext.class);
    view = Utils.findRequiredView(source, R.id.tv_frome, "field 'tvFrome' and method 'onViewClicked'");
    target.tvFrome = Utils.castView(view, R.id.tv_frome, "field 'tvFrome'", TextView.class);
    tvFromeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onViewClicked'");
    target.tvTo = Utils.castView(view, R.id.tv_to, "field 'tvTo'", TextView.class);
    tvToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyGoodsSourceActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with a clear message instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditext = null;
    target.tvFrome = null;
    target.iv = null;
    target.tvTo = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    tvFromeView.setOnClickListener(null);
    tvFromeView = null;
    tvToView.setOnClickListener(null);
    tvToView = null;
  }
}

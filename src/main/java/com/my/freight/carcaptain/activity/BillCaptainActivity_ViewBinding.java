/*
 * Butter Knife binding for BillCaptainActivity. The constructor finds the list, the refresh layout
 * and the two date fields in source. Clicks on both date fields go through debouncing listeners to
 * onClick. unbind clears the fields and listeners and throws if called a second time.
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

public class BillCaptainActivity_ViewBinding implements Unbinder {
  private BillCaptainActivity target;

  /**
   * The two date views are kept here so unbind can remove their click listeners.
   */
  private View viewSelectFromTime;

  private View viewSelectToTime;

  public BillCaptainActivity_ViewBinding(final BillCaptainActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    // Each date field is both a bound field and a click target, so it is looked up once, cast, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_selectfrom_time, "field 'mTvSelectFromTime' and method 'onClick'");
    target.mTvSelectFromTime = Utils.castView(view, R.id.tv_selectfrom_time, "field 'mTvSelectFromTime'", TextView.class);
    viewSelectFromTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectto_time, "field 'mTvSelectToTime' and method 'onClick'");
    target.mTvSelectToTime = Utils.castView(view, R.id.tv_selectto_time, "field 'mTvSelectToTime'", TextView.class);
    viewSelectToTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillCaptainActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvSelectFromTime = null;
    target.mTvSelectToTime = null;

    // Listeners are detached so the date views no longer reference the activity.
    viewSelectFromTime.setOnClickListener(null);
    viewSelectFromTime = null;
    viewSelectToTime.setOnClickListener(null);
    viewSelectToTime = null;
  }
}

/*
 * Binds AccountFragment's layout views to its fields with Butter Knife and routes three clickable
 * views to its onClick. The constructor looks up each view by id in the inflated source, assigns
 * it to the fragment, and attaches debounced listeners. unbind reverses this: it nulls the
 * fragment's fields and detaches the listeners. The constructor must run once, and unbind must be
 * called at most once after it.
 */
package com.my.freight.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, and that null is how a second unbind is detected.
   */
  private AccountFragment target;

  /**
   * Views that carry listeners are kept here only so unbind can detach their listeners later.
   */
  private View viewSelectFromTime;

  private View viewSelectToTime;

  private View viewCash;

  /**
   * Each findRequired* call throws if the id is missing from source or has the wrong type, so a
   * layout change fails here at bind time instead of later as a null field.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    target.viewTo = Utils.findRequiredView(source, R.id.view_to, "field 'viewTo'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    // One lookup serves both the field and the listener; the description string names both, so a
    // missing view reports both uses in the error.
    view = Utils.findRequiredView(source, R.id.tv_selectfrom_time, "field 'mTvSelectFromTime' and method 'onClick'");
    target.mTvSelectFromTime = Utils.castView(view, R.id.tv_selectfrom_time, "field 'mTvSelectFromTime'", TextView.class);
    viewSelectFromTime = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main loop runs again, so
    // a double tap reaches target.onClick once.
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
    target.tvExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'tvExchangeNum'", TextView.class);
    target.mTvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'mTvAllCount'", TextView.class);
    target.mTvMouthCount = Utils.findRequiredViewAsType(source, R.id.tv_month_number, "field 'mTvMouthCount'", TextView.class);
    // tv_cash has no field on the fragment, only a click handler, so it is kept only in viewCash
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onClick'");
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Guards against a double unbind: the first call cleared target, so a second call fails loudly
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTo = null;
    target.back = null;
    target.rlBack = null;
    target.toolbar = null;
    target.appbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvSelectFromTime = null;
    target.mTvSelectToTime = null;
    target.tvExchangeNum = null;
    target.mTvAllCount = null;
    target.mTvMouthCount = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    viewSelectFromTime.setOnClickListener(null);
    viewSelectFromTime = null;
    viewSelectToTime.setOnClickListener(null);
    viewSelectToTime = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
  }
}

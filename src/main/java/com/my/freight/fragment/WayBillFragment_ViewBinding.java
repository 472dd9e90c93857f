/*
 * Wires a WayBillFragment to its inflated layout. The constructor looks up fourteen views by
 * resource id from the given root and stores them in the fragment's fields. It also attaches click
 * handlers to four views, and each of them forwards to the fragment's onClick. unbind reverses
 * this by clearing the fields and detaching the listeners, and it may run only once per instance.
 */
package com.my.freight.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CircleImage;
import view.MySmartRefreshLayout;

public class WayBillFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a second unbind can be detected; unbind sets it to null.
   */
  private WayBillFragment target;

  /**
   * The four click views are kept only so that unbind can remove their listeners; tv_scan,
   * iv_close and tv_query have no field in the fragment at all.
   */
  private View viewIvScanHome;

  private View viewIvClose;

  private View viewTvQuery;

  private View viewTvScan;

  public WayBillFragment_ViewBinding(final WayBillFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the described field, if the id is missing from the
    // layout or the view has another type, so a layout mismatch fails at bind time rather than as
    // a later null.
    target.ivWaybillSearch = Utils.findRequiredViewAsType(source, R.id.iv_waybill_search, "field 'ivWaybillSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    // iv_scan_home is both a fragment field and a click target, so it is found once as a plain
    // View, cast for the field, and then reused for the listener.
    View view = Utils.findRequiredView(source, R.id.iv_scan_home, "field 'ivScanHome' and method 'onClick'");
    target.ivScanHome = Utils.castView(view, R.id.iv_scan_home, "field 'ivScanHome'", ImageView.class);
    viewIvScanHome = view;
    // The debouncing listener suppresses rapid repeated clicks. The fragment's single onClick
    // receives the clicked view, and the same handler serves all four click views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.mRlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'mRlReminder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onClick'");
    viewTvQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WayBillFragment target = this.target;
    // A second call throws instead of passing silently; this works because target is cleared right
    // after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWaybillSearch = null;
    target.etSearch = null;
    target.appbar = null;
    target.toolbar = null;
    target.mTvtitle = null;
    target.ivScanHome = null;
    target.rlSearch = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tb = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRlReminder = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so these
    // views no longer keep it reachable.
    viewIvScanHome.setOnClickListener(null);
    viewIvScanHome = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvQuery.setOnClickListener(null);
    viewTvQuery = null;
  }
}

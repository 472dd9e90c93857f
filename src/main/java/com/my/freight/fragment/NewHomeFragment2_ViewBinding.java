/*
 * Binds NewHomeFragment2's layout views to its fields with Butter Knife and sends taps on six
 * views to the fragment's onViewClicked. The constructor finds each view by id in source, assigns
 * it to the fragment, and stores each clickable view in a private field. unbind later uses those
 * fields to remove the listeners after nulling the fragment's fields. The fragment's handler tells
 * the tapped views apart by their ids, since one callback serves all six.
 */
package com.my.freight.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class NewHomeFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and then refuses to run again.
   */
  private NewHomeFragment2 target;

  /**
   * One field per view with a listener, kept only so unbind can detach each listener; the views
   * themselves are owned by the fragment's layout.
   */
  private View viewQurey;

  private View viewShop;

  private View viewInfoVerify;

  private View viewInfoCarVerify;

  private View viewMore;

  private View viewScanHome;

  /**
   * Every lookup is required, so if any listed id is missing from source, or a view has an
   * unexpected class, the constructor throws and binding stops partway.
   */
  public NewHomeFragment2_ViewBinding(final NewHomeFragment2 target, View source) {
    this.target = target;

    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    // A single lookup feeds both the tvQurey field and the click listener; castView then checks
    // that the view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_qurey, "field 'tvQurey' and method 'onViewClicked'");
    target.tvQurey = Utils.castView(view, R.id.tv_qurey, "field 'tvQurey'", TextView.class);
    viewQurey = view;
    // The debouncing listener ignores taps that arrive before the main loop runs again, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_verify, "field 'tvInfoVerify' and method 'onViewClicked'");
    target.tvInfoVerify = Utils.castView(view, R.id.tv_info_verify, "field 'tvInfoVerify'", TextView.class);
    viewInfoVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_infocar_verify, "field 'tvInfoCarVerify' and method 'onViewClicked'");
    target.tvInfoCarVerify = Utils.castView(view, R.id.tv_infocar_verify, "field 'tvInfoCarVerify'", TextView.class);
    viewInfoCarVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlVerify is only bound as a field; it has no listener, so it needs no tracking for unbind.
    target.rlVerify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rlVerify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is looked up by R.id.srf, unlike the R.id.srl used by AccountFragment's
    // binding, so the two layouts must keep their own ids.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.rlRlv = Utils.findRequiredViewAsType(source, R.id.rl_rlv, "field 'rlRlv'", RelativeLayout.class);
    target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
    target.tlNews = Utils.findRequiredViewAsType(source, R.id.tl_news, "field 'tlNews'", RelativeLayout.class);
    target.tvBillTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_title_content, "field 'tvBillTitleContent'", TextView.class);
    // iv_scan_home has no fragment field, only a handler, so viewScanHome is the only reference
    // used to clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_scan_home, "method 'onViewClicked'");
    viewScanHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then removes the listeners, whose anonymous classes hold
   * the fragment. Without this a detached view could keep the fragment alive.
   */
  @Override
  public void unbind() {
    NewHomeFragment2 target = this.target;
    // A second call finds target already null and throws instead of dereferencing the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.mTvtitle = null;
    target.tvQurey = null;
    target.tvShop = null;
    target.tvInfoVerify = null;
    target.tvInfoCarVerify = null;
    target.rlVerify = null;
    target.tvMore = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rlRlv = null;
    target.tvBillTitle = null;
    target.tlNews = null;
    target.tvBillTitleContent = null;

    viewQurey.setOnClickListener(null);
    viewQurey = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewInfoVerify.setOnClickListener(null);
    viewInfoVerify = null;
    viewInfoCarVerify.setOnClickListener(null);
    viewInfoCarVerify = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewScanHome.setOnClickListener(null);
    viewScanHome = null;
  }
}

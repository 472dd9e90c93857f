/*
 * Binds RealDataFragment's view fields and button clicks to a root view, and later releases them.
 * The constructor looks up each id as a required view, so a missing view or a view of the wrong
 * type fails at bind time with the quoted field description. The two button views are kept so that
 * unbind can detach their listeners. unbind can run only once: it clears target first, so a second
 * call throws IllegalStateException.
 */
package com.my.freight.carcaptain.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class RealDataFragment_ViewBinding implements Unbinder {
  private RealDataFragment target;

  /**
   * These fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View statisticsButtonView;
  private View onlineButtonView;

  public RealDataFragment_ViewBinding(final RealDataFragment target, View view) {
    this.target = target;

    target.tvTab = Utils.findRequiredViewAsType(view, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvOnlineTitle = Utils.findRequiredViewAsType(view, R.id.tv_online_title, "field 'tvOnlineTitle'", TextView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(view, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the onClick
    // wiring. castView then checks that it is a TextView.
    View onlineButton = Utils.findRequiredView(view, R.id.tv_online_button, "field 'tvOnlineButton' and method 'onClick'");
    target.tvOnlineButton = Utils.castView(onlineButton, R.id.tv_online_button, "field 'tvOnlineButton'", TextView.class);
    onlineButtonView = onlineButton;
    // The debouncing listener drops rapid repeat clicks, then forwards the click to the fragment's
    // onClick, which switches on the view id.
    onlineButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTabStatistics = Utils.findRequiredViewAsType(view, R.id.tv_tab_statistics, "field 'tvTabStatistics'", TextView.class);
    target.tvStatisticsTitle = Utils.findRequiredViewAsType(view, R.id.tv_statistics_title, "field 'tvStatisticsTitle'", TextView.class);
    target.tvStatisticsNum = Utils.findRequiredViewAsType(view, R.id.tv_statistics_num, "field 'tvStatisticsNum'", TextView.class);
    View statisticsButton = Utils.findRequiredView(view, R.id.tv_statistics_button, "field 'tvStatisticsButton' and method 'onClick'");
    target.tvStatisticsButton = Utils.castView(statisticsButton, R.id.tv_statistics_button, "field 'tvStatisticsButton'", TextView.class);
    statisticsButtonView = statisticsButton;
    statisticsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh layout has no click handler, so it is only assigned and never kept for unbind.
    target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RealDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab = null;
    target.tvOnlineTitle = null;
    target.tvOnlineNum = null;
    target.tvOnlineButton = null;
    target.tvTabStatistics = null;
    target.tvStatisticsTitle = null;
    target.tvStatisticsNum = null;
    target.tvStatisticsButton = null;
    target.mRefreshLayout = null;

    // Removing the listeners ends the views' reference to the fragment, which each anonymous
    // listener holds through the captured target.
    onlineButtonView.setOnClickListener(null);
    onlineButtonView = null;
    statisticsButtonView.setOnClickListener(null);
    statisticsButtonView = null;
  }
}

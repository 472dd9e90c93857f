/*
 * ButterKnife binding that fills all twelve @BindView fields of OrderStatisticsFragment from the
 * inflated layout by id, and clears the same twelve fields in unbind. Each lookup checks that the
 * view exists and has the type declared for its field: ten TextViews, one LinearLayout and the
 * MySmartRefreshLayout.
 */
package com.my.freight.carcaptain.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class OrderStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; that null is how a repeated unbind is detected.
     */
    private OrderStatisticsFragment target;

    public OrderStatisticsFragment_ViewBinding(OrderStatisticsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or the view is not of
        // the given class. The quoted field name identifies the field in that error.
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
        target.tvPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_place_title, "field 'tvPlaceTitle'", TextView.class);
        target.tvPlaceNum = Utils.findRequiredViewAsType(source, R.id.tv_place_num, "field 'tvPlaceNum'", TextView.class);
        target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
        target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
        target.tvTabStatistics = Utils.findRequiredViewAsType(source, R.id.tv_tab_statistics, "field 'tvTabStatistics'", TextView.class);
        target.htvShouldPrice = Utils.findRequiredViewAsType(source, R.id.htv_should_price, "field 'htvShouldPrice'", TextView.class);
        target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_price, "field 'tvShouldPrice'", TextView.class);
        // llDataTop is the only LinearLayout. Every other field here is a TextView apart from
        // mRefreshLayout.
        target.llDataTop = Utils.findRequiredViewAsType(source, R.id.ll_data_top, "field 'llDataTop'", LinearLayout.class);
        target.htvWaitPrice = Utils.findRequiredViewAsType(source, R.id.htv_wait_price, "field 'htvWaitPrice'", TextView.class);
        target.tvWaitPrice = Utils.findRequiredViewAsType(source, R.id.tv_wait_price, "field 'tvWaitPrice'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderStatisticsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared here, so the fragment holds no views after
        // unbind. A field added to the constructor has to be cleared here too.
        target.tvTab = null;
        target.tvPlaceTitle = null;
        target.tvPlaceNum = null;
        target.tvSuccessTitle = null;
        target.tvSuccessNum = null;
        target.tvTabStatistics = null;
        target.htvShouldPrice = null;
        target.tvShouldPrice = null;
        target.llDataTop = null;
        target.htvWaitPrice = null;
        target.tvWaitPrice = null;
        target.mRefreshLayout = null;
    }
}

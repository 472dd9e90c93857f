/*
 * Binds the vehicle-source list screen's toolbar, tab bar, frame, list and refresh layout into the
 * activity's fields, and clears them again in `unbind()`; no click listeners are attached here.
 */
package com.my.freight.newactivity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

import widget.CommonToolbar;

public class MyCarSourceActivity_ViewBinding implements Unbinder {
    private MyCarSourceActivity target;

    public MyCarSourceActivity_ViewBinding(MyCarSourceActivity target, View source) {
        this.target = target;

        target.ctr = Utils.findRequiredViewAsType(source, R.id.ctr, "field 'ctr'", CommonToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tabLayout'", TabLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_srl, "field 'mFrameLayout'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyCarSourceActivity target = this.target;
        // Calling this twice throws, because the first call nulls `target` before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctr = null;
        target.tabLayout = null;
        target.mFrameLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

/*
 * ButterKnife binding for ManagerGroupFragment. The constructor assigns the RecyclerView and
 * MySmartRefreshLayout fields from the inflated layout by id, checking that each exists and has
 * the declared type. unbind nulls both fields and the stored target.
 */
package com.my.freight.carcaptain.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class ManagerGroupFragment_ViewBinding implements Unbinder {
    private ManagerGroupFragment target;

    public ManagerGroupFragment_ViewBinding(ManagerGroupFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManagerGroupFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

/*
 * Sets CarHeadFragment's two view fields from a root view by id and clears them again in unbind.
 * unbind works once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.my.freight.fragment.carlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class CarHeadFragment_ViewBinding implements Unbinder {
    private CarHeadFragment target;

    public CarHeadFragment_ViewBinding(CarHeadFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CarHeadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

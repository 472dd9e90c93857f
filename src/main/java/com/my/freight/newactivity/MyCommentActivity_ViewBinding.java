/*
 * Binds three views of the comment list screen to the activity's fields, then clears them again.
 * The constructor looks each one up by id in the source view, and unbind drops the references, so
 * each binding is made once and cleared once.
 */
package com.my.freight.newactivity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tb'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyCommentActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tb = null;
    }
}

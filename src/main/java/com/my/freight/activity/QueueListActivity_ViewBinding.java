/*
 * Connects QueueListActivity's bound fields and its tv_query click handler to the inflated views,
 * and undoes this in unbind. The constructor looks up each id in source and assigns the result to
 * the activity's fields. A missing id or a wrong view type makes the Butter Knife lookup throw,
 * with the field named in the message.
 */
package com.my.freight.activity;

import android.support.design.widget.AppBarLayout;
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

public class QueueListActivity_ViewBinding implements Unbinder {
  private QueueListActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View queryView;

  public QueueListActivity_ViewBinding(QueueListActivity target, View source) {
    this.target = target;

    target.ivWaybillSearch = Utils.findRequiredViewAsType(source, R.id.iv_waybill_search, "field 'ivWaybillSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    queryView = Utils.findRequiredView(source, R.id.tv_query, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap calls
    // onClick once.
    queryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0); 
      }
    });
  }

  @Override
  public void unbind() {
    QueueListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbind.
    target.ivWaybillSearch = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.appbar = null;
    target.toolbar = null;

    queryView.setOnClickListener(null);
    queryView = null;

  }
}

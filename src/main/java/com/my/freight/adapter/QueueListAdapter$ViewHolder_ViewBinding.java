/*
 * Binds each view field of QueueListAdapter.ViewHolder to the view with the matching id under a
 * row's root view, using Butter Knife's Utils lookups. unbind clears those fields again. The
 * constructor does all the lookups at once. unbind may run only once per binding, and after it the
 * holder's fields are null.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;
import com.my.freight.uitl.ScrollingTextView;

public class QueueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueueListAdapter.ViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class fails here with an
   * exception whose message uses the quoted field description.
   */
  public QueueListAdapter$ViewHolder_ViewBinding(QueueListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'tvBillNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    target.tvStartP = Utils.findRequiredViewAsType(source, R.id.tv_start_p, "field 'tvStartP'", TextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.tvEndP = Utils.findRequiredViewAsType(source, R.id.tv_end_p, "field 'tvEndP'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.rlLoc = Utils.findRequiredViewAsType(source, R.id.rl_loc, "field 'rlLoc'", RelativeLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // The time field is typed as the app's ScrollingTextView, so the view with id tv_time must be
    // of that class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", ScrollingTextView.class);
    target.tvSignin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    // Bound without a cast, because the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlItemOrder = Utils.findRequiredViewAsType(source, R.id.rl_item_order, "field 'rlItemOrder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QueueListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds on to the holder.
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views.
    target.tvCarNum = null;
    target.tvBillNo = null;
    target.tvStatus = null;
    target.tvGoodsName = null;
    target.llIcon = null;
    target.tvStartP = null;
    target.llStart = null;
    target.tvEndP = null;
    target.llEnd = null;
    target.rlLoc = null;
    target.llInfo = null;
    target.tvTime = null;
    target.tvSignin = null;
    target.rl = null;
    target.rlInfo = null;
    target.view = null;
    target.rlItemOrder = null;
  }
}

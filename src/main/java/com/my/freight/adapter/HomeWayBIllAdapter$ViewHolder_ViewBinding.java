/*
 * Connects a HomeWayBIllAdapter.ViewHolder to the views of one inflated row and releases them
 * later. The constructor looks up each view by id inside the source view and stores it in the
 * matching holder field. unbind clears the same fields. The ViewHolder's ButterKnife.bind call
 * creates this object, so every id used here must exist in the row layout.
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

public class HomeWayBIllAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private HomeWayBIllAdapter.ViewHolder target;

  public HomeWayBIllAdapter$ViewHolder_ViewBinding(HomeWayBIllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup searches source for the id and casts the view to the given type. A
    // missing id or a mismatched type throws an error that quotes the field description, so the
    // layout and the holder field types must agree.
    target.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_order, "field 'rlItemLayout'", RelativeLayout.class);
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
    // The layout must hold a ScrollingTextView under tv_goods_price, or this typed lookup fails.
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", ScrollingTextView.class);
    // The field reads tv_oil_home, which is the id that the adapter's onClick matches for oil
    // clicks.
    target.tvOilCode = Utils.findRequiredViewAsType(source, R.id.tv_oil_home, "field 'tvOilCode'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tvSignIn'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvTake = Utils.findRequiredViewAsType(source, R.id.tv_take, "field 'tvTake'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    // The lookup is untyped because the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    HomeWayBIllAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind can run only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this object drops its reference to the holder.
    this.target = null;

    target.rlItemLayout = null;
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
    target.tvGoodsPrice = null;
    target.tvOilCode = null;
    target.llInfo = null;
    target.tvTime = null;
    target.tvSignIn = null;
    target.tvDetails = null;
    target.tvTake = null;
    target.rlInfo = null;
    target.view = null;
  }
}

/*
 * Connects a GoodsAdapter.ViewHolder to the views of its inflated row and releases them. The
 * constructor resolves eighteen ids in the source view, seventeen as TextView and ll_call_phone as
 * LinearLayout, and stores each in the holder field of the same role. unbind reverses this by
 * nulling the same eighteen fields. The instance holds its holder only from construction until the
 * first unbind.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind uses it to refuse a second
   * call.
   */
  private GoodsAdapter.ViewHolder target;

  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in the holder's field order. The first missing id or mismatched view class
    // throws and leaves later fields unassigned. The quoted field name appears in that exception's
    // message, so it should match the holder field for the message to point at the right view.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_goodtype_name, "field 'tvGoodType'", TextView.class);
    target.tvPathName = Utils.findRequiredViewAsType(source, R.id.tv_path_name, "field 'tvPathName'", TextView.class);
    target.tvStartProvince = Utils.findRequiredViewAsType(source, R.id.tv_start_province, "field 'tvStartProvince'", TextView.class);
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    target.tvEndProvince = Utils.findRequiredViewAsType(source, R.id.tv_end_province, "field 'tvEndProvince'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.tvWaitWeight = Utils.findRequiredViewAsType(source, R.id.tv_wait_weight, "field 'tvWaitWeight'", TextView.class);
    // The call area is bound as a LinearLayout. The adapter attaches its click listener and phone
    // tag to this whole block.
    target.mCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'mCallPhone'", LinearLayout.class);
    target.tvTelphoneNum = Utils.findRequiredViewAsType(source, R.id.tv_telphone_num, "field 'tvTelphoneNum'", TextView.class);
    target.tvSendWeight = Utils.findRequiredViewAsType(source, R.id.tv_send_weight, "field 'tvSendWeight'", TextView.class);
    target.tvAllWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_weight, "field 'tvAllWeight'", TextView.class);
    target.tvDistanceh = Utils.findRequiredViewAsType(source, R.id.tv_distance_h, "field 'tvDistanceh'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    target.tvRobBill = Utils.findRequiredViewAsType(source, R.id.tv_rob_bill, "field 'tvRobBill'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled. After this call the
    // binding keeps no reference to the holder or its views.
    GoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvGoodType = null;
    target.tvPathName = null;
    target.tvStartProvince = null;
    target.tvStartCity = null;
    target.tvEndProvince = null;
    target.tvEndCity = null;
    target.tvGoodsName = null;
    target.tvSendPrice = null;
    target.tvWaitWeight = null;
    target.mCallPhone = null;
    target.tvTelphoneNum = null;
    target.tvSendWeight = null;
    target.tvAllWeight = null;
    target.tvDistanceh = null;
    target.tvDistance = null;
    target.tvPublicTime = null;
    target.tvRobBill = null;
  }
}

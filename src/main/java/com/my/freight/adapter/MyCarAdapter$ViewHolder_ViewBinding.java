/*
 * Binds each view field of a vehicle-list row holder to its view in the inflated row layout, and
 * clears those fields again. The constructor looks up every id under the given source view with
 * ButterKnife's findRequiredViewAsType, which throws if the view is missing or has the wrong
 * class, and stores the result in the holder. unbind then sets the same twelve fields to null.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CircleImage;
import view.CouponView;

public class MyCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, and null afterwards marks
   * the binding as cleared.
   */
  private MyCarAdapter.ViewHolder target;

  public MyCarAdapter$ViewHolder_ViewBinding(MyCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the holder field and is used only in the exception message when the id
    // is missing from the row.
    target.llDetailLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetailLayout'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImage.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.carStatus = Utils.findRequiredViewAsType(source, R.id.car_status, "field 'carStatus'", TextView.class);
    target.carStop = Utils.findRequiredViewAsType(source, R.id.car_stop, "field 'carStop'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.dvThree = Utils.findRequiredViewAsType(source, R.id.dv_three, "field 'dvThree'", CouponView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.rlCb = Utils.findRequiredViewAsType(source, R.id.rl_cb, "field 'rlCb'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing means a second unbind finds null
    // and throws instead of clearing twice.
    MyCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetailLayout = null;
    target.ivHeader = null;
    target.carNo = null;
    target.carStatus = null;
    target.carStop = null;
    target.tvType = null;
    target.tvOwner = null;
    target.dvThree = null;
    target.cancel = null;
    target.details = null;
    target.rlCb = null;
    target.ivSelect = null;
  }
}

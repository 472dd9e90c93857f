/*
 * Binds each view field of a vehicle-source row holder to its view in the inflated row, and clears
 * them again. The constructor finds each id under the source view with ButterKnife helpers that
 * throw when a required view is absent. Most lookups also check the view's class, and the result
 * is stored directly in the holder. unbind nulls all seventeen fields, and a second call throws
 * because the holder reference is already gone.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class MyCarSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null state is what unbind checks for.
   */
  private MyCarSourceAdapter.ViewHolder target;

  /**
   * Each lookup must succeed. The first missing id or mismatched class stops construction with an
   * exception naming the field.
   */
  public MyCarSourceAdapter$ViewHolder_ViewBinding(MyCarSourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCarcood = Utils.findRequiredViewAsType(source, R.id.tv_carcood_layout, "field 'tvCarcood'", TextView.class);
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype_layout, "field 'tvCartype'", TextView.class);
    target.tvCarweight = Utils.findRequiredViewAsType(source, R.id.tv_carweight_layout, "field 'tvCarweight'", TextView.class);
    target.tvCarlong = Utils.findRequiredViewAsType(source, R.id.tv_carlong_layout, "field 'tvCarlong'", TextView.class);
    target.llCarmessageLayout = Utils.findRequiredViewAsType(source, R.id.ll_carmessage_layout, "field 'llCarmessageLayout'", LinearLayout.class);
    // Plain findRequiredView with no class check, because the field is typed as View and any view
    // type is accepted.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1_layout, "field 'viewLine1'");
    target.tvPathH = Utils.findRequiredViewAsType(source, R.id.tv_path_h, "field 'tvPathH'", TextView.class);
    target.tvPathValue = Utils.findRequiredViewAsType(source, R.id.tv_path_value, "field 'tvPathValue'", TextView.class);
    target.tvPathValue2 = Utils.findRequiredViewAsType(source, R.id.tv_path_value2, "field 'tvPathValue2'", TextView.class);
    target.tvContactH = Utils.findRequiredViewAsType(source, R.id.tv_contact_h, "field 'tvContactH'", TextView.class);
    target.tvContactValue = Utils.findRequiredViewAsType(source, R.id.tv_contact_value, "field 'tvContactValue'", TextView.class);
    target.tvPublicTimeH = Utils.findRequiredViewAsType(source, R.id.tv_public_time_h, "field 'tvPublicTimeH'", TextView.class);
    target.tvPublicTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_public_time_value, "field 'tvPublicTimeValue'", TextView.class);
    target.ivCarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_car_photo, "field 'ivCarPhoto'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    // The id "rl" is required to be a LinearLayout here, whatever its name suggests.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated unbind throws instead of
    // running again.
    MyCarSourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound.
    target.tvCarcood = null;
    target.tvCartype = null;
    target.tvCarweight = null;
    target.tvCarlong = null;
    target.llCarmessageLayout = null;
    target.viewLine1 = null;
    target.tvPathH = null;
    target.tvPathValue = null;
    target.tvPathValue2 = null;
    target.tvContactH = null;
    target.tvContactValue = null;
    target.tvPublicTimeH = null;
    target.tvPublicTimeValue = null;
    target.ivCarPhoto = null;
    target.tvDelete = null;
    target.tvButton = null;
    target.rl = null;
  }
}

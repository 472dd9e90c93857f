/*
 * Assigns the three TextViews of a HomeNoticeAdapter.ViewHolder from its row by id, throwing if
 * any is missing or of another class. unbind nulls them and the holder reference, and it throws if
 * called a second time.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class HomeNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private HomeNoticeAdapter.ViewHolder target;

  public HomeNoticeAdapter$ViewHolder_ViewBinding(HomeNoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
    target.tvBillTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_title_content, "field 'tvBillTitleContent'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillTitle = null;
    target.tvBillTitleContent = null;
    target.tvLoc = null;
  }
}

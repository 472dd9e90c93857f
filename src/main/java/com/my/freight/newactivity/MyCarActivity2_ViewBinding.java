/*
 * Connects MyCarActivity2 to its layout. It fills tabLayout and vpCarrydetail from the source view
 * and sends clicks on the add button to onViewClicked through ButterKnife's debouncing listener.
 * unbind undoes this once; a second call throws IllegalStateException.
 */
package com.my.freight.newactivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class MyCarActivity2_ViewBinding implements Unbinder {
  private MyCarActivity2 target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View addAddressView;

  public MyCarActivity2_ViewBinding(final MyCarActivity2 target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpCarrydetail = Utils.findRequiredViewAsType(source, R.id.vp_carrydetail, "field 'vpCarrydetail'", ViewPager.class);
    // findRequiredView throws if the id is absent, and the message names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.iv_addaddress_layout, "method 'onViewClicked'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.tabLayout = null;
    target.vpCarrydetail = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}

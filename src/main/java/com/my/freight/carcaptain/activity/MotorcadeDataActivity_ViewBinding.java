/*
 * Finds the toolbar, tab layout and pager under a given root by required id and assigns them to
 * MotorcadeDataActivity's fields. unbind nulls those fields and its own target, so a second call
 * throws IllegalStateException. No click listeners are attached here.
 */
package com.my.freight.carcaptain.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import widget.CommonToolbar2;

public class MotorcadeDataActivity_ViewBinding implements Unbinder {
  private MotorcadeDataActivity target;

  public MotorcadeDataActivity_ViewBinding(MotorcadeDataActivity target, View source) {
    this.target = target;

    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toobar_s, "field 'commonToolbar'", CommonToolbar2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpCarrydetail = Utils.findRequiredViewAsType(source, R.id.vp_carrydetail, "field 'vpCarrydetail'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MotorcadeDataActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commonToolbar = null;
    target.tabLayout = null;
    target.vpCarrydetail = null;
  }
}

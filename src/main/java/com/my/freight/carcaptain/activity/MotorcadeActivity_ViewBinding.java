/*
 * Connects MotorcadeActivity's annotated fields and click handler to views under a given root. The
 * constructor looks up each required view by id, assigns the fields, and routes clicks on the back
 * and settings icons to onBClick. unbind nulls the fields and detaches both listeners, and may run
 * only once.
 */
package com.my.freight.carcaptain.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;
import com.my.freight.view.myspinner.MySpinnerImage;

import view.SearchEditext;

public class MotorcadeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private MotorcadeActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewImgRightOne;

  private View viewLeftImg;

  public MotorcadeActivity_ViewBinding(final MotorcadeActivity target, View source) {
    this.target = target;

    View view;
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    // The settings icon is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_right_one_s, "field 'mIvSetting' and method 'onBClick'");
    target.mIvSetting = Utils.castView(view, R.id.img_right_one_s, "field 'mIvSetting'", ImageView.class);
    viewImgRightOne = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onBClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onBClick(clickView);
      }
    });
    target.mIvMoreIcon = Utils.findRequiredViewAsType(source, R.id.msp_right_tow, "field 'mIvMoreIcon'", MySpinnerImage.class);
    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditext'", SearchEditext.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpCarrydetail = Utils.findRequiredViewAsType(source, R.id.vp_carrydetail, "field 'vpCarrydetail'", ViewPager.class);
    // The back icon has no field, only a listener, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.left_img_s, "method 'onBClick'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onBClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    MotorcadeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRlToobar = null;
    target.mIvSetting = null;
    target.mIvMoreIcon = null;
    target.searchEditext = null;
    target.tabLayout = null;
    target.vpCarrydetail = null;

    // Removing the listeners drops their captured reference to the activity.
    viewImgRightOne.setOnClickListener(null);
    viewImgRightOne = null;
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
  }
}

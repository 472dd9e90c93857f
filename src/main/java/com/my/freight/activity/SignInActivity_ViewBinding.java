/*
 * Binds each @BindView field of a SignInActivity to a required view under a source view, and
 * routes clicks on the sure button and the tv_carcolor_from view to the activity's onClick, which
 * tells them apart by id. A missing id or a view of the wrong class makes the constructor throw.
 * unbind nulls every bound field, then detaches the two listeners through references the binding
 * kept for that purpose, and can run only once.
 */
package com.my.freight.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.tableview.TitleRowEditText;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; when it is null, unbind has already run.
   */
  private SignInActivity target;

  /**
   * Kept only so unbind can detach the listener from the sure button.
   */
  private View control6;

  /**
   * Kept only so unbind can detach the listener from the car-type view.
   */
  private View control7;

  /**
   * Each lookup throws if its id is absent from source, so a layout lacking any of these views
   * fails here rather than later in initView.
   */
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    target.tvQueueNum = Utils.findRequiredViewAsType(source, R.id.tv_queue_num, "field 'tvQueueNum'", TextView.class);
    target.llQueueLayout = Utils.findRequiredViewAsType(source, R.id.ll_queue_layout, "field 'llQueueLayout'", LinearLayout.class);
    target.tvNameSignin = Utils.findRequiredViewAsType(source, R.id.tv_name_signin, "field 'tvNameSignin'", TextView.class);
    target.tvPhoneSignin = Utils.findRequiredViewAsType(source, R.id.tv_phone_signin, "field 'tvPhoneSignin'", TextView.class);
    target.tvCarcodeSignin = Utils.findRequiredViewAsType(source, R.id.tv_carcode_signin, "field 'tvCarcodeSignin'", TextView.class);
    target.tvTimeSignin = Utils.findRequiredViewAsType(source, R.id.tv_time_signin, "field 'tvTimeSignin'", TextView.class);
    target.tvQueueNumber = Utils.findRequiredViewAsType(source, R.id.tv_queue_number, "field 'tvQueueNumber'", TextView.class);
    target.tvAddressSignin = Utils.findRequiredViewAsType(source, R.id.tv_address_signin, "field 'tvAddressSignin'", TextView.class);
    // tb_carcolor_from and tv_carcolor_from are different ids; only the tv_ one is clickable and
    // becomes tvCarType.
    target.tbCarcolorFrom = Utils.findRequiredViewAsType(source, R.id.tb_carcolor_from, "field 'tbCarcolorFrom'", TextView.class);
    // The four dimension fields must be TitleRowEditText in the layout, because the activity calls
    // getValueView and setFilters on them.
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tvCarLength'", TitleRowEditText.class);
    target.tvCarWidth = Utils.findRequiredViewAsType(source, R.id.tv_car_width, "field 'tvCarWidth'", TitleRowEditText.class);
    target.tvCarHeight = Utils.findRequiredViewAsType(source, R.id.tv_car_height, "field 'tvCarHeight'", TitleRowEditText.class);
    target.tvCarheadLength = Utils.findRequiredViewAsType(source, R.id.tv_carhead_length, "field 'tvCarheadLength'", TitleRowEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lajin_view, "field 'mRecyclerView'", RecyclerView.class);
    View control8 = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(control8, R.id.sure, "field 'sure'", TextView.class);
    control6 = control8;
    // Debounced, so repeated fast taps on sure don't call onClick, and with it submitSignIn, twice
    // in a row.
    control8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShenfenLayout = Utils.findRequiredViewAsType(source, R.id.ll_shenfen_layout, "field 'llShenfenLayout'", LinearLayout.class);
    View control9 = Utils.findRequiredView(source, R.id.tv_carcolor_from, "field 'tvCarType' and method 'onClick'");
    target.tvCarType = Utils.castView(control9, R.id.tv_carcolor_from, "field 'tvCarType'", TextView.class);
    control7 = control9;
    // Same debouncing for the car-type view, so one quick double tap doesn't reach the picker code
    // twice.
    control9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInputLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_layout, "field 'llInputLayout'", LinearLayout.class);
    target.rlQueuemsgLayout = Utils.findRequiredViewAsType(source, R.id.rl_queuemsg_layout, "field 'rlQueuemsgLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueueNum = null;
    target.llQueueLayout = null;
    target.tvNameSignin = null;
    target.tvPhoneSignin = null;
    target.tvCarcodeSignin = null;
    target.tvTimeSignin = null;
    target.tvQueueNumber = null;
    target.tvAddressSignin = null;
    target.tbCarcolorFrom = null;
    target.tvCarLength = null;
    target.tvCarWidth = null;
    target.tvCarHeight = null;
    target.tvCarheadLength = null;
    target.mRecyclerView = null;
    target.sure = null;
    target.llShenfenLayout = null;
    target.tvCarType = null;
    target.llInputLayout = null;
    target.rlQueuemsgLayout = null;

    // The control fields are not null-checked; they depend on the constructor having completed.
    control6.setOnClickListener(null);
    control6 = null;
    control7.setOnClickListener(null);
    control7 = null;
  }
}

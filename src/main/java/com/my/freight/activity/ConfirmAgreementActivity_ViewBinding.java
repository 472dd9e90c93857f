/*
 * Connects ConfirmAgreementActivity's annotated fields to views under a root view and routes
 * agreement button taps to onViewClicked. The constructor looks up each id in turn and assigns the
 * typed view to the matching field on the target. A missing id or a view of the wrong type stops
 * binding with an exception that names the field. unbind reverses this: it clears every field,
 * detaches the button listener and drops the target, and it may run only once per binding.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import widget.CommonToolbar;

public class ConfirmAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the cleared value is how a second unbind call is detected.
   */
  private ConfirmAgreementActivity target;

  /**
   * The button view is kept separately so unbind can still remove its listener after
   * target.btnAgreement has been set to null.
   */
  private View btnAgreementView;

  /**
   * source is the root searched for every id; the target is final so the click listener can call
   * back into it.
   */
  public ConfirmAgreementActivity_ViewBinding(final ConfirmAgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts it to the given class. It
    // throws IllegalStateException quoting the field text when the id is absent or the type does
    // not match.
    target.ctlBar = Utils.findRequiredViewAsType(source, R.id.ctl_bar, "field 'ctlBar'", CommonToolbar.class);
    target.etConfirmOrder = Utils.findRequiredViewAsType(source, R.id.et_confirm_order, "field 'etConfirmOrder'", EditText.class);
    target.etConfirmCarId = Utils.findRequiredViewAsType(source, R.id.et_confirm_car_id, "field 'etConfirmCarId'", EditText.class);
    target.etConfirmReceiverAdd = Utils.findRequiredViewAsType(source, R.id.et_confirm_receiver_add, "field 'etConfirmReceiverAdd'", EditText.class);
    target.etConfirmSenderAdd = Utils.findRequiredViewAsType(source, R.id.et_confirm_sender_add, "field 'etConfirmSenderAdd'", EditText.class);
    target.etConfirmSettleType = Utils.findRequiredViewAsType(source, R.id.et_confirm_settle_type, "field 'etConfirmSettleType'", EditText.class);
    target.etConfirmDispatchingCars = Utils.findRequiredViewAsType(source, R.id.et_confirm_dispatching_cars, "field 'etConfirmDispatchingCars'", EditText.class);
    target.etConfirmWaybillPrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_waybill_price, "field 'etConfirmWaybillPrice'", EditText.class);
    target.etConfirmWaybillMoney = Utils.findRequiredViewAsType(source, R.id.et_confirm_waybill_money, "field 'etConfirmWaybillMoney'", EditText.class);
    target.etConfirmOilAdvance = Utils.findRequiredViewAsType(source, R.id.et_confirm_oil_advance, "field 'etConfirmOilAdvance'", EditText.class);
    target.etConfirmCashAdvance = Utils.findRequiredViewAsType(source, R.id.et_confirm_cash_advance, "field 'etConfirmCashAdvance'", EditText.class);
    target.etConfirmManagePrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_manage_price, "field 'etConfirmManagePrice'", EditText.class);
    target.etConfirmIfInsure = Utils.findRequiredViewAsType(source, R.id.et_confirm_if_insure, "field 'etConfirmIfInsure'", EditText.class);
    target.etConfirmInsurePrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_insure_price, "field 'etConfirmInsurePrice'", EditText.class);
    target.etConfirmInsurableAmount = Utils.findRequiredViewAsType(source, R.id.et_confirm_insurable_amount, "field 'etConfirmInsurableAmount'", EditText.class);
    target.etConfirmCalculate = Utils.findRequiredViewAsType(source, R.id.et_confirm_calculate, "field 'etConfirmCalculate'", EditText.class);
    target.etConfirmDeficitPercent = Utils.findRequiredViewAsType(source, R.id.et_confirm_deficit_percent, "field 'etConfirmDeficitPercent'", EditText.class);
    target.etConfirmDeductionStandard = Utils.findRequiredViewAsType(source, R.id.et_confirm_deduction_standard, "field 'etConfirmDeductionStandard'", EditText.class);
    target.etConfirmRisePercent = Utils.findRequiredViewAsType(source, R.id.et_confirm_rise_percent, "field 'etConfirmRisePercent'", EditText.class);
    target.etConfirmRiseStandard = Utils.findRequiredViewAsType(source, R.id.et_confirm_rise_standard, "field 'etConfirmRiseStandard'", EditText.class);
    target.etConfirmSignSettle = Utils.findRequiredViewAsType(source, R.id.et_confirm_sign_settle, "field 'etConfirmSignSettle'", EditText.class);
    // The button needs both a field and a listener, so it is found once as a plain View and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = Utils.castView(view, R.id.btn_agreement, "field 'btnAgreement'", Button.class);
    btnAgreementView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable has been posted to the
    // main thread, so one burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Lookups continue after the button; a missing id here throws after the click listener is
    // already attached.
    target.etConfirmCostAmount = Utils.findRequiredViewAsType(source, R.id.et_confirm_cost_amount, "field 'etConfirmCostAmount'", EditText.class);
    target.llMass = Utils.findRequiredViewAsType(source, R.id.ll_mass, "field 'llMass'", LinearLayout.class);
    target.etConfirmCargoLoss = Utils.findRequiredViewAsType(source, R.id.et_confirm_cargo_loss, "field 'etConfirmCargoLoss'", EditText.class);
    target.etConfirmBeLate = Utils.findRequiredViewAsType(source, R.id.et_confirm_be_late, "field 'etConfirmBeLate'", EditText.class);
    target.etConfirmOther = Utils.findRequiredViewAsType(source, R.id.et_confirm_other, "field 'etConfirmOther'", EditText.class);
    target.llUnMass = Utils.findRequiredViewAsType(source, R.id.ll_un_mass, "field 'llUnMass'", LinearLayout.class);
    target.etConfirmTakeTime = Utils.findRequiredViewAsType(source, R.id.et_confirm_take_time, "field 'etConfirmTakeTime'", EditText.class);
    target.etConfirmSignTime = Utils.findRequiredViewAsType(source, R.id.et_confirm_sign_time, "field 'etConfirmSignTime'", EditText.class);
    target.llMassUn = Utils.findRequiredViewAsType(source, R.id.ll_mass_un, "field 'llMassUn'", LinearLayout.class);
    target.etConfirmOtherPrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_other_price, "field 'etConfirmOtherPrice'", EditText.class);
  }

  /**
   * Clears every binding made in the constructor so the activity's views can be released.
   */
  @Override
  public void unbind() {
    ConfirmAgreementActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, and the local copy is used for the field resets below.
    this.target = null;

    // Each field set in the constructor is reset in the same order, the button field included.
    target.ctlBar = null;
    target.etConfirmOrder = null;
    target.etConfirmCarId = null;
    target.etConfirmReceiverAdd = null;
    target.etConfirmSenderAdd = null;
    target.etConfirmSettleType = null;
    target.etConfirmDispatchingCars = null;
    target.etConfirmWaybillPrice = null;
    target.etConfirmWaybillMoney = null;
    target.etConfirmOilAdvance = null;
    target.etConfirmCashAdvance = null;
    target.etConfirmManagePrice = null;
    target.etConfirmIfInsure = null;
    target.etConfirmInsurePrice = null;
    target.etConfirmInsurableAmount = null;
    target.etConfirmCalculate = null;
    target.etConfirmDeficitPercent = null;
    target.etConfirmDeductionStandard = null;
    target.etConfirmRisePercent = null;
    target.etConfirmRiseStandard = null;
    target.etConfirmSignSettle = null;
    target.btnAgreement = null;
    target.etConfirmCostAmount = null;
    target.llMass = null;
    target.etConfirmCargoLoss = null;
    target.etConfirmBeLate = null;
    target.etConfirmOther = null;
    target.llUnMass = null;
    target.etConfirmTakeTime = null;
    target.etConfirmSignTime = null;
    target.llMassUn = null;
    target.etConfirmOtherPrice = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    btnAgreementView.setOnClickListener(null);
    btnAgreementView = null;
  }
}

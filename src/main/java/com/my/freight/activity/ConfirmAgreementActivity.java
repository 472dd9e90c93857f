/*
 * Shows the agreement terms for one trucking order and lets the user accept them. initPage reads
 * truckingCode and userId from the launching intent and sends a GET for that order's price record.
 * On success, fillForm writes the record into the bound EditTexts, picking one of two layout
 * groups by settlement class. Pressing the agreement button posts the same truckingCode, the
 * stored user mobile and userId. The activity closes only when that reply carries data. fillForm
 * writes to the view fields directly, so they must be bound by ButterKnife.bind in onCreate before
 * a price reply arrives.
 */
package com.my.freight.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.ConfirBean;
import com.my.freight.bean.OrderBean;

import app.util.UserPrefs;

import app.util2.StringFormatter;

import http.request.JsonCallback2;
import http.model.QueryMsg;
import http.utils.Constant;

import widget.CommonToolbar;

public class ConfirmAgreementActivity extends BaseActivity {

    /**
     * Every annotated view below is filled in by ConfirmAgreementActivity_ViewBinding from the
     * activity_confirm_agreement layout. Each stays null before binding and after unbind.
     */
    @BindView(R.id.ctl_bar)
    CommonToolbar ctlBar;
    @BindView(R.id.et_confirm_order)
    EditText etConfirmOrder;
    @BindView(R.id.et_confirm_car_id)
    EditText etConfirmCarId;
    @BindView(R.id.et_confirm_receiver_add)
    EditText etConfirmReceiverAdd;
    @BindView(R.id.et_confirm_sender_add)
    EditText etConfirmSenderAdd;
    @BindView(R.id.et_confirm_settle_type)
    EditText etConfirmSettleType;
    @BindView(R.id.et_confirm_dispatching_cars)
    EditText etConfirmDispatchingCars;
    @BindView(R.id.et_confirm_waybill_price)
    EditText etConfirmWaybillPrice;
    @BindView(R.id.et_confirm_waybill_money)
    EditText etConfirmWaybillMoney;
    @BindView(R.id.et_confirm_oil_advance)
    EditText etConfirmOilAdvance;
    @BindView(R.id.et_confirm_cash_advance)
    EditText etConfirmCashAdvance;
    @BindView(R.id.et_confirm_manage_price)
    EditText etConfirmManagePrice;
    @BindView(R.id.et_confirm_if_insure)
    EditText etConfirmIfInsure;
    @BindView(R.id.et_confirm_insure_price)
    EditText etConfirmInsurePrice;
    @BindView(R.id.et_confirm_insurable_amount)
    EditText etConfirmInsurableAmount;
    @BindView(R.id.et_confirm_calculate)
    EditText etConfirmCalculate;
    @BindView(R.id.et_confirm_deficit_percent)
    EditText etConfirmDeficitPercent;
    @BindView(R.id.et_confirm_deduction_standard)
    EditText etConfirmDeductionStandard;
    @BindView(R.id.et_confirm_rise_percent)
    EditText etConfirmRisePercent;
    @BindView(R.id.et_confirm_rise_standard)
    EditText etConfirmRiseStandard;
    @BindView(R.id.et_confirm_sign_settle)
    EditText etConfirmSignSettle;
    @BindView(R.id.btn_agreement)
    Button btnAgreement;
    @BindView(R.id.et_confirm_cost_amount)
    EditText etConfirmCostAmount;
    /**
     * Visible only when the record's settlement class is 1; it holds the deficit and rise rows.
     */
    @BindView(R.id.ll_mass)
    LinearLayout llMass;
    @BindView(R.id.et_confirm_cargo_loss)
    EditText etConfirmCargoLoss;
    @BindView(R.id.et_confirm_be_late)
    EditText etConfirmBeLate;
    @BindView(R.id.et_confirm_other)
    EditText etConfirmOther;
    /**
     * Shown together with llMassUn for every settlement class other than 1; it holds the
     * load/unload time and deduction rows.
     */
    @BindView(R.id.ll_un_mass)
    LinearLayout llUnMass;
    @BindView(R.id.et_confirm_take_time)
    EditText etConfirmTakeTime;
    @BindView(R.id.et_confirm_sign_time)
    EditText etConfirmSignTime;
    @BindView(R.id.ll_mass_un)
    LinearLayout llMassUn;
    @BindView(R.id.et_confirm_other_price)
    EditText etConfirmOtherPrice;

    /**
     * Read once in initPage and sent by both the price request and sendCar, so both calls refer to
     * the same order.
     */
    private String truckingCode;
    /**
     * Sent to sendCar as adminUserId. Bundle.getInt returns 0 when the intent has no "userId" key.
     */
    private int userId;
    /**
     * Taken from Constant.mPreManager in initPage; sendCar reads the user mobile from it when the
     * button is pressed.
     */
    private UserPrefs preManager;
    /**
     * Holds the last non-null price record; it stays null until a load succeeds with data.
     */
    private ConfirBean confirBean;
    private int pendingState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_agreement;
    }

    @Override
    public void initPage() {
        // The same shared preferences object is read again directly in fillForm for the car code.
        preManager = Constant.mPreManager;
        truckingCode = getIntent().getExtras().getString("truckingCode");
        userId = getIntent().getExtras().getInt("userId");
        // The request is asynchronous, so the form stays as laid out until onSuccessData calls
        // fillForm.
        loadPrice(truckingCode);
    }

    private void loadPrice(String truckingCode) {

        // The error overrides below only call super, so a failed price load shows no toast from
        // this class, unlike sendCar.
        OkGo.<QueryMsg<ConfirBean>>get("http://freight.example/order/v1/trucking/get/price")
                .params("truckingCode", truckingCode)
                .execute(new JsonCallback2<QueryMsg<ConfirBean>>(this, true) {
                    @Override
                    public void onCodeError(int failCode, String failMsg) {
                        super.onCodeError(failCode, failMsg);
                    }


                    @Override
                    public void onFailed(String failMsg) {
                        super.onFailed(failMsg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<ConfirBean>> response, String message) {
                        super.onNoData(response, message);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<ConfirBean>> response, String message) {
                        // With null data nothing is filled, and every field keeps its layout
                        // default.
                        if (response.body().getData() != null) {
                            confirBean = response.body().getData();
                            ConfirBean data = response.body().getData();
                            // The same object is stored in confirBean and passed on, so the form
                            // always reflects the record just kept.
                            fillForm(data);
                        }
                    }
                });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    /**
     * Clicks reach here through the binding's debouncing listener, so a quick double tap sends one
     * request.
     */
    @OnClick(R.id.btn_agreement)
    public void onViewClicked() {
        sendCar();
    }

    private void sendCar() {

        // POST that accepts the agreement for truckingCode. The phone value is whatever mobile the
        // preferences hold at the moment of the click.
        OkGo.<QueryMsg<OrderBean>>post("http://freight.example/order/v1/tmsShipping/sendCar")
                .params("truckingCode", truckingCode)
                .params("phone", preManager.getUserMobile())
                .params("adminUserId", userId)
                .execute(new JsonCallback2<QueryMsg<OrderBean>>(this, true) {

                    @Override
                    public void onCodeError(int failCode, String failMsg) {
                        super.onCodeError(failCode, failMsg);
                        showToast(failMsg);
                    }

                    @Override
                    public void onFailed(String failMsg) {
                        super.onFailed(failMsg);
                        showToast(failMsg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<OrderBean>> response, String message) {
                        super.onNoData(response, message);
                        showToast(message);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<OrderBean>> response, String message) {
                        // The server message is shown even when data is null. In that case
                        // finish() is skipped and the user stays on the form and can press again.
                        showToast(message);
                        if (response.body().getData() != null) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Writes one price record into the form. Branch choice: settlement class 1 shows llMass and
     * hides the other two groups; any other value, including 0, shows llMassUn and llUnMass.
     * Numbers are turned into text with + "" before formatting.
     */
    public void fillForm(ConfirBean data) {

        // The car code comes from the stored preferences, not from the record.
        etConfirmCarId.setText(Constant.mPreManager.getCarCode());

        if (data.getTruckingSettlementClass() == 1) {//大宗
            llMassUn.setVisibility(View.GONE);
            llMass.setVisibility(View.VISIBLE);
            llUnMass.setVisibility(View.GONE);
            etConfirmCalculate.setText("大宗");
            // The percentage is formatted by formatPrice and then "%" is appended, whereas the
            // unit prices below get no suffix.
            etConfirmDeficitPercent.setText(StringFormatter.formatPrice(data.getTruckingDeficitValue() + "") + "%");
            etConfirmDeductionStandard.setText(StringFormatter.formatPrice(data.getTruckingDeficitUnitprice() + ""));
            etConfirmRisePercent.setText(StringFormatter.formatPrice(data.getTruckingRiseValue() + "") + "%");
            etConfirmRiseStandard.setText(StringFormatter.formatPrice(data.getTruckingRiseUnitprice() + ""));
            // Flag values other than 0 and 1 write nothing, so the field keeps whatever text it
            // had before.
            if (data.getTruckingSettlementFlag() == 0) {
                etConfirmSignSettle.setText("否");
            } else if (data.getTruckingSettlementFlag() == 1) {
                etConfirmSignSettle.setText("是");
            }
        } else {//快消
            // Non-bulk branch: times are shown as returned, and the three deductions go through
            // formatPriceYuan.
            llMassUn.setVisibility(View.VISIBLE);
            llMass.setVisibility(View.GONE);
            llUnMass.setVisibility(View.VISIBLE);
            etConfirmCalculate.setText("快消");
            etConfirmTakeTime.setText(data.getTruckingLoadTime());
            etConfirmSignTime.setText(data.getTruckingUnloadTime());
            etConfirmCargoLoss.setText(StringFormatter.formatPriceYuan(data.getTruckingDamageDeduct() + ""));
            etConfirmBeLate.setText(StringFormatter.formatPriceYuan(data.getTruckingOverdueDeduct() + ""));
            etConfirmOther.setText(StringFormatter.formatPriceYuan(data.getTruckingOtherDeduct() + ""));
        }

        etConfirmOrder.setText(data.getTruckingCode());
        etConfirmReceiverAdd.setText(data.getTruckingUnloadAddress());
        etConfirmSenderAdd.setText(data.getTruckingLoadAddress());
        // Only ways 1, 2 and 3 have labels; any other value leaves the settle type field
        // unchanged.
        if (data.getTruckingSettlementWay() == 1) {
            etConfirmSettleType.setText("无差额");
        } else if (data.getTruckingSettlementWay() == 2) {
            etConfirmSettleType.setText("有差额代管");
        } else if (data.getTruckingSettlementWay() == 3) {
            etConfirmSettleType.setText("无差额代管");
        }
        // The freight total is shown unformatted.
        etConfirmDispatchingCars.setText(data.getTruckingFreightTotal() + "");
        etConfirmWaybillPrice.setText(StringFormatter.formatPriceYuan(data.getTruckingSettlementUnitprice() + ""));
        // Multiplication binds tighter than + "", so the product is formed first. For example, a
        // total of 30 and a unit price of 120 give 3600, which is then formatted.
        etConfirmWaybillMoney.setText(StringFormatter.formatPriceYuan(
                data.getTruckingFreightTotal() * data.getTruckingSettlementUnitprice() + ""));
        etConfirmOilAdvance.setText(StringFormatter.formatPriceYuan(data.getTruckingAdvanceCard() + ""));
        etConfirmCashAdvance.setText(StringFormatter.formatPriceYuan(data.getTruckingAdvanceCash() + ""));
        etConfirmManagePrice.setText(StringFormatter.formatPriceYuan(data.getTruckingManagementAmt() + ""));
        // The description is free text and is shown as is; the amount beside it goes in
        // etConfirmCostAmount.
        etConfirmOtherPrice.setText(data.getTruckingOtherAmtDesc());
        etConfirmCostAmount.setText(StringFormatter.formatPriceYuan(data.getTruckingOtherAmt() + ""));
        etConfirmInsurePrice.setText(StringFormatter.formatPriceYuan(data.getOrderPremiumAmt() + ""));
        // Only a premium above zero shows the yes label; zero or a negative premium shows the no
        // label.
        if (data.getOrderPremiumAmt() > 0) {
            etConfirmIfInsure.setText("是");
        } else {
            etConfirmIfInsure.setText("否");
        }
        etConfirmInsurableAmount.setText(StringFormatter.formatPriceYuan(data.getOrderInsuredAmt() + ""));
    }
}

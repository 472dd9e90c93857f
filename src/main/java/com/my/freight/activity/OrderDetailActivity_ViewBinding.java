/*
 * Fills the order-detail activity's view fields from a root view, sends taps on three of those
 * views to the activity's onClick, and undoes all of this in unbind. The constructor looks up each
 * id under source, casts it to the field's type and stores it on the target. ButterKnife's Utils
 * throws IllegalStateException when an id is missing or its view has another type, naming the
 * field in the message. The three clickable views are also kept in private fields so that unbind
 * can remove their listeners after the activity's fields are nulled. unbind can run only once,
 * because it clears target and a second call throws.
 */
package com.my.freight.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.ScrollRecycleView;
import view.tableview.TableCarCoodView;
import view.tableview.TableCellsInputView;
import view.tableview.TableCellsView;
import view.tableview.TableRowView;

import widget.CommonToolbar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for it is
   * nulled separately.
   */
  private View insurancePriceView;

  private View sureView;

  private View contractView;

  /**
   * Assignments run in order, so if a lookup throws partway through, the fields and listeners set
   * before it stay in place. source must contain every id used below.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a listener, because the raw View is
    // needed again after the cast.
    View view;
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toobar, "field 'commonToolbar'", CommonToolbar.class);
    target.tvNameSend = Utils.findRequiredViewAsType(source, R.id.tv_name_send, "field 'tvNameSend'", TextView.class);
    target.tvInfoSend = Utils.findRequiredViewAsType(source, R.id.tv_info_send, "field 'tvInfoSend'", TextView.class);
    target.tvAddrSend = Utils.findRequiredViewAsType(source, R.id.tv_addr_send, "field 'tvAddrSend'", TextView.class);
    target.tvNameEnd = Utils.findRequiredViewAsType(source, R.id.tv_name_end, "field 'tvNameEnd'", TextView.class);
    target.tvInfoEnd = Utils.findRequiredViewAsType(source, R.id.tv_info_end, "field 'tvInfoEnd'", TextView.class);
    target.tvAddrEnd = Utils.findRequiredViewAsType(source, R.id.tv_addr_end, "field 'tvAddrEnd'", TextView.class);
    target.rvCompanyDetail = Utils.findRequiredViewAsType(source, R.id.rv_company_detail, "field 'rvCompanyDetail'", TableRowView.class);
    target.rvOrdernumDetail = Utils.findRequiredViewAsType(source, R.id.rv_ordernum_detail, "field 'rvOrdernumDetail'", TableRowView.class);
    target.rvCarcoodDetail = Utils.findRequiredViewAsType(source, R.id.rv_carcood_detail, "field 'rvCarcoodDetail'", TableRowView.class);
    // The lookup uses the resource id, while the message text uses the field name. Here the two
    // are spelled differently, so a failure message names mRlMoneyLayout even though the missing
    // id is rl_money_details.
    target.mRlMoneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_money_details, "field 'mRlMoneyLayout'", RelativeLayout.class);
    target.rvPickWeight = Utils.findRequiredViewAsType(source, R.id.rv_pick_weight, "field 'rvPickWeight'", TableRowView.class);
    target.rvSignWeight = Utils.findRequiredViewAsType(source, R.id.rv_sign_weight, "field 'rvSignWeight'", TableRowView.class);
    // The id is used exactly as it is spelled in R; renaming the field does not change which view
    // is found.
    target.rvAllMoney = Utils.findRequiredViewAsType(source, R.id.rv_allmoney_detallail, "field 'rvAllMoney'", TableRowView.class);
    target.rvPracticalMoney = Utils.findRequiredViewAsType(source, R.id.rv_practicalmoney_detail, "field 'rvPracticalMoney'", TableRowView.class);
    target.rvDeductMoney = Utils.findRequiredViewAsType(source, R.id.rv_deductmoney_detail, "field 'rvDeductMoney'", TableRowView.class);
    target.rvLosstypeDetail = Utils.findRequiredViewAsType(source, R.id.rv_losstype_detail, "field 'rvLosstypeDetail'", TableRowView.class);
    target.rvRisetypeDetail = Utils.findRequiredViewAsType(source, R.id.rv_risetype_detail, "field 'rvRisetypeDetail'", TableRowView.class);
    target.rvAllowloseweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_allowloseweight_detail, "field 'rvAllowloseweightDetail'", TableRowView.class);
    target.rvAllowriseweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_allowriseweight_detail, "field 'rvAllowriseweightDetail'", TableRowView.class);
    target.rvLosepaymentDetail = Utils.findRequiredViewAsType(source, R.id.rv_losepayment_detail, "field 'rvLosepaymentDetail'", TableRowView.class);
    target.rvRisepaymentDetail = Utils.findRequiredViewAsType(source, R.id.rv_risepayment_detail, "field 'rvRisepaymentDetail'", TableRowView.class);
    target.rvCommentDetail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rvCommentDetail'", TableRowView.class);
    target.rvMessfeeDetail = Utils.findRequiredViewAsType(source, R.id.rv_messfee_detail, "field 'rvMessfeeDetail'", TableRowView.class);
    target.rvInsuranceDetail = Utils.findRequiredViewAsType(source, R.id.rv_insurance_detail, "field 'rvInsuranceDetail'", TableRowView.class);
    target.rvOilRatioDetail = Utils.findRequiredViewAsType(source, R.id.rv_oilratio_detail, "field 'rvOilRatioDetail'", TableRowView.class);
    target.rvPayMentDetail = Utils.findRequiredViewAsType(source, R.id.rv_payment_detail, "field 'rvPayMentDetail'", TableRowView.class);
    target.rvShouDetail = Utils.findRequiredViewAsType(source, R.id.rv_shou_people, "field 'rvShouDetail'", TableRowView.class);
    target.tcvCarcoodSelect = Utils.findRequiredViewAsType(source, R.id.tcv_carcood_select, "field 'tcvCarcoodSelect'", TableCarCoodView.class);
    target.tcvDischargeLevel = Utils.findRequiredViewAsType(source, R.id.tcv_discharge_level, "field 'tcvDischargeLevel'", TableCarCoodView.class);
    target.tcvTrailerCarcoodSelect = Utils.findRequiredViewAsType(source, R.id.tcv_trailer_carcood_select, "field 'tcvTrailerCarcoodSelect'", TableCarCoodView.class);
    // This CheckBox, like mCbInsurance and mCbContract, is only bound here and gets no listener.
    target.mCbWhoPay = Utils.findRequiredViewAsType(source, R.id.cb_who_pay_type, "field 'mCbWhoPay'", CheckBox.class);
    target.tcvBankSelect = Utils.findRequiredViewAsType(source, R.id.tcv_bank_select, "field 'tcvBankSelect'", TableCarCoodView.class);
    target.tcvCapTureSelect = Utils.findRequiredViewAsType(source, R.id.tcv_capture_select, "field 'tcvCapTureSelect'", TableCarCoodView.class);
    target.mCbInsurance = Utils.findRequiredViewAsType(source, R.id.cb_insurance_type, "field 'mCbInsurance'", CheckBox.class);
    // Lookup and cast happen in two steps so the plain View can receive the listener. The message
    // names both the field and the method, so a failure points at both.
    view = Utils.findRequiredView(source, R.id.tv_insurance_price, "field 'mTvInsurancePrice' and method 'onClick'");
    target.mTvInsurancePrice = Utils.castView(view, R.id.tv_insurance_price, "field 'mTvInsurancePrice'", TextView.class);
    insurancePriceView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so the activity's single onClick can tell the three
        // clickable views apart by their ids.
        target.onClick(clickedView);
      }
    });
    // Uses the same two-step pattern as the insurance price view and also reports to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Same callback as the other clickable views; only the id of clickedView tells this button
        // apart.
        target.onClick(clickedView);
      }
    });
    target.llCarcoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_carcood_detail, "field 'llCarcoodDetail'", LinearLayout.class);
    target.rlPickUpLayout = Utils.findRequiredViewAsType(source, R.id.rl_pickup_layout, "field 'rlPickUpLayout'", RelativeLayout.class);
    target.rvPickupweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_pickupweight_detail, "field 'rvPickupweightDetail'", TableRowView.class);
    target.rvAccountweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_accountweight_detail, "field 'rvAccountweightDetail'", TableRowView.class);
    target.rvSigninweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_signinweight_detail, "field 'rvSigninweightDetail'", TableRowView.class);
    target.rvAccountmoneyDetail = Utils.findRequiredViewAsType(source, R.id.rv_accountmoney_detail, "field 'rvAccountmoneyDetail'", TableRowView.class);
    target.tvPlantitleFacehome = Utils.findRequiredViewAsType(source, R.id.tv_plantitle_facehome, "field 'tvPlantitleFacehome'", TextView.class);
    target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
    target.rlvImage2 = Utils.findRequiredViewAsType(source, R.id.rlv_image2, "field 'rlvImage2'", RecyclerView.class);
    target.rlPickupPhoto = Utils.findRequiredViewAsType(source, R.id.rl_pickup_photo, "field 'rlPickupPhoto'", RelativeLayout.class);
    target.tvSigninFacehome = Utils.findRequiredViewAsType(source, R.id.tv_signin_facehome, "field 'tvSigninFacehome'", TextView.class);
    target.rlSigninPhoto = Utils.findRequiredViewAsType(source, R.id.rl_signin_photo, "field 'rlSigninPhoto'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_timenode, "field 'mRecyclerView'", ScrollRecycleView.class);
    target.mGoodsManger = Utils.findRequiredViewAsType(source, R.id.tmv_goods_manger, "field 'mGoodsManger'", TableCellsInputView.class);
    target.mRlRiseLossDetails = Utils.findRequiredViewAsType(source, R.id.rl_riseloss_details, "field 'mRlRiseLossDetails'", RelativeLayout.class);
    target.mPaymentManger = Utils.findRequiredViewAsType(source, R.id.tmv_payment_manger, "field 'mPaymentManger'", TableCellsView.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies these three
    // lookups.
    target.line1Detail = Utils.findRequiredView(source, R.id.line1_detail, "field 'line1Detail'");
    target.line2Detail = Utils.findRequiredView(source, R.id.line2_detail, "field 'line2Detail'");
    target.line3Detail = Utils.findRequiredView(source, R.id.line3_detail, "field 'line3Detail'");
    target.mCbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
    // The contract text is clickable, but the mCbContract CheckBox bound just above is not.
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'mTvContract' and method 'onClick'");
    target.mTvContract = Utils.castView(view, R.id.tv_contract, "field 'mTvContract'", TextView.class);
    contractView = view;
    // The third and last listener. Like the other two, the anonymous listener captures target, so
    // the view keeps a reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null on the
    // next line.
    OrderDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed one, stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, so the activity no longer holds views after
    // unbinding.
    target.commonToolbar = null;
    target.tvNameSend = null;
    target.tvInfoSend = null;
    target.tvAddrSend = null;
    target.tvNameEnd = null;
    target.tvInfoEnd = null;
    target.tvAddrEnd = null;
    target.rvCompanyDetail = null;
    target.rvOrdernumDetail = null;
    target.rvCarcoodDetail = null;
    target.mRlMoneyLayout = null;
    target.rvPickWeight = null;
    target.rvSignWeight = null;
    target.rvAllMoney = null;
    target.rvPracticalMoney = null;
    target.rvDeductMoney = null;
    target.rvLosstypeDetail = null;
    target.rvRisetypeDetail = null;
    target.rvAllowloseweightDetail = null;
    target.rvAllowriseweightDetail = null;
    target.rvLosepaymentDetail = null;
    target.rvRisepaymentDetail = null;
    target.rvCommentDetail = null;
    target.rvMessfeeDetail = null;
    target.rvInsuranceDetail = null;
    target.rvOilRatioDetail = null;
    target.rvPayMentDetail = null;
    target.rvShouDetail = null;
    target.tcvCarcoodSelect = null;
    target.tcvDischargeLevel = null;
    target.tcvTrailerCarcoodSelect = null;
    target.mCbWhoPay = null;
    target.tcvBankSelect = null;
    target.tcvCapTureSelect = null;
    target.mCbInsurance = null;
    target.mTvInsurancePrice = null;
    target.btnSure = null;
    target.llCarcoodDetail = null;
    target.rlPickUpLayout = null;
    target.rvPickupweightDetail = null;
    target.rvAccountweightDetail = null;
    target.rvSigninweightDetail = null;
    target.rvAccountmoneyDetail = null;
    target.tvPlantitleFacehome = null;
    target.rlvImage = null;
    target.rlvImage2 = null;
    target.rlPickupPhoto = null;
    target.tvSigninFacehome = null;
    target.rlSigninPhoto = null;
    target.mRecyclerView = null;
    target.mGoodsManger = null;
    target.mRlRiseLossDetails = null;
    target.mPaymentManger = null;
    target.line1Detail = null;
    target.line2Detail = null;
    target.line3Detail = null;
    target.mCbContract = null;
    target.mTvContract = null;

    // Removing the listeners drops each view's reference to the anonymous listener and, through
    // it, to the activity. This runs after the fields are nulled because the views are reached
    // only through these private fields.
    insurancePriceView.setOnClickListener(null);
    insurancePriceView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    contractView.setOnClickListener(null);
    contractView = null;
  }
}

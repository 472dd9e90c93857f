/*
 * Shows one shipment in one of two modes: a read-only detail view built from an OrderBean passed
 * as JSON in the intent, or a confirmation form where a driver takes an order looked up by a
 * scanned code. In confirm mode, initPage starts asynchronous requests for the user's cars, the
 * order and the fleet captains. The order response then starts the contract check, the trailer-car
 * list and the bank-card list, and each response fills a bottom-list picker. The DataMap a user
 * picks is kept as the tag of that picker's value view, and the confirm button reads those tags
 * together with the goods quantity cell before it posts a normal or a grab submission and reports
 * the outcome over EventBus. Side flows handle signing the transport contract, uploading a car
 * photo and showing the oil/gas payment QR code.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.ImageGridAdapter;
import com.my.freight.adapter.TimeNodeAdapter;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.OrderBean;
import com.my.freight.bean.TimeNodeBean;
import com.my.freight.bean.TmsOrder;
import com.my.freight.bean.TmsOrderGoods;
import com.my.freight.newactivity.PhotoPickerDialog;
import com.my.freight.view.QrCodeDialog;

import app.util.DateFormatter;
import app.util.ImageCompressor;
import app.util.ViewUtils;

import app.util2.StringFormatter;

import common.DataMap;
import common.EventMessage;
import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.ScrollRecycleView;
import view.bottomlistdialog.CheckBean;
import view.dialog.DisplayedDialog;
import view.tableview.TabCellsBean;
import view.tableview.TabCellsInputBean;
import view.tableview.TableCarCoodView;
import view.tableview.TableCellsInputView;
import view.tableview.TableCellsView;
import view.tableview.TableRowView;

import widget.CommonToolbar;

/**
 * Listens to its own two checkboxes through onCheckedChanged, and its clicks come through the
 * annotated onClick method. State is spread across fields, so the request callbacks and the submit
 * methods talk to each other only through these fields and through view tags.
 */
public class OrderDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.commonToolbar)
    CommonToolbar commonToolbar;
    @BindView(R.id.tv_name_send)
    TextView tvNameSend;
    @BindView(R.id.tv_info_send)
    TextView tvInfoSend;
    @BindView(R.id.tv_addr_send)
    TextView tvAddrSend;
    @BindView(R.id.tv_name_end)
    TextView tvNameEnd;
    @BindView(R.id.tv_info_end)
    TextView tvInfoEnd;
    @BindView(R.id.tv_addr_end)
    TextView tvAddrEnd;
    @BindView(R.id.tv_plantitle_facehome)
    TextView tvPlantitleFacehome;
    @BindView(R.id.tv_signin_facehome)
    TextView tvSigninFacehome;
    @BindView(R.id.rv_company_detail)
    TableRowView rvCompanyDetail;
    @BindView(R.id.rv_ordernum_detail)
    TableRowView rvOrdernumDetail;
    /**
     * Picker for the driver's own car; the value view's tag holds the chosen car's DataMap, and
     * submit, grab and updateCarImage all read carId from that tag.
     */
    @BindView(R.id.tvcv_carcood_select)
    TableCarCoodView tcvCarcoodSelect;
    /**
     * Trailer picker, made visible only when the loaded order has advance tax source 4; while it
     * is visible, submitting requires a trailer tag.
     */
    @BindView(R.id.tvcv_trailer_carcood_select)
    TableCarCoodView tcvTrailerCarcoodSelect;
    @BindView(R.id.rv_allowloseweight_detail)
    TableRowView rvAllowloseweightDetail;
    @BindView(R.id.rv_losspayment_detail)
    TableRowView rvLosepaymentDetail;
    @BindView(R.id.rv_allowriseweight_detail)
    TableRowView rvAllowriseweightDetail;
    @BindView(R.id.rv_riseypayment_detail)
    TableRowView rvRisepaymentDetail;
    @BindView(R.id.rv_accountweight_detail)
    TableRowView rvAccountweightDetail;
    @BindView(R.id.rv_other_detail)
    TableRowView rvAccountmoneyDetail;
    @BindView(R.id.rv_comment_detail)
    TableRowView rvCommentDetail;
    @BindView(R.id.rv_commonfee_detail)
    TableRowView rvMessfeeDetail;
    @BindView(R.id.rv_pickup_detail)
    TableRowView rvPickupweightDetail;
    @BindView(R.id.rv_signinweight_detail)
    TableRowView rvSigninweightDetail;
    @BindView(R.id.rv_oilRatio_detail)
    TableRowView rvOilRatioDetail;
    @BindView(R.id.rv_insurance_detail)
    TableRowView rvInsuranceDetail;
    @BindView(R.id.rv_losstype_detail)
    TableRowView rvLosstypeDetail;
    @BindView(R.id.rv_risetype_detail)
    TableRowView rvRisetypeDetail;
    /**
     * Bank-card picker, shown while the who-pays checkbox is unchecked; its tag is the chosen
     * card's DataMap.
     */
    @BindView(R.id.tcv_bank_select)
    TableCarCoodView tcvBankSelect;
    /**
     * Captain picker, shown while the who-pays checkbox is checked; its tag is the chosen
     * captain's DataMap, whose userId becomes the payee.
     */
    @BindView(R.id.tcv_capture_select)
    TableCarCoodView tcvCapTureSelect;
    @BindView(R.id.line1_detail)
    View line1Detail;
    @BindView(R.id.line2_detail)
    View line2Detail;
    @BindView(R.id.line3_detail)
    View line3Detail;
    @BindView(R.id.ll_carcood_detail)
    LinearLayout llCarcoodDetail;
    @BindView(R.id.recycleview_nodes)
    ScrollRecycleView mRecyclerView;
    /**
     * Besides being the confirm button, its tag carries a Boolean set in loadOrderByCode that
     * later picks the success text and the EventBus code sent after submitting.
     */
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rv_payment_detail)
    TableRowView rvPayMentDetail;
    @BindView(R.id.rv_shou_detail)
    TableRowView rvShouDetail;
    /**
     * Checked means the captain receives payment and unchecked means the driver does; the submit
     * methods read this state directly rather than which picker is visible.
     */
    @BindView(R.id.cb_who_pay_type)
    CheckBox mCbWhoPay;
    /**
     * Only matters when the insurance estimate text is visible; then its state becomes
     * driverInsureEnable and decides whether goodsCost is sent.
     */
    @BindView(R.id.cb_insurance_type)
    CheckBox mCbInsurance;
    @BindView(R.id.tv_insurance_price)
    TextView mTvInsurancePrice;
    @BindView(R.id.rv_carcood_detail)
    TableRowView rvCarcoodDetail;
    /**
     * Discharge-level picker; the submit methods cast its tag to Integer for carDischargeLevel.
     */
    @BindView(R.id.tcv_discharge_level)
    TableCarCoodView tcvDischargeLevel;
    @BindView(R.id.rv_all_money)
    TableRowView rvAllMoney;
    @BindView(R.id.rv_deduct_money)
    TableRowView rvDeductMoney;
    @BindView(R.id.rv_practical_money)
    TableRowView rvPracticalMoney;
    @BindView(R.id.rl_money_layout)
    RelativeLayout mRlMoneyLayout;
    @BindView(R.id.rv_pick_weight)
    TableRowView rvPickWeight;
    @BindView(R.id.rv_sign_weight)
    TableRowView rvSignWeight;
    @BindView(R.id.rl_pick_up_layout)
    RelativeLayout rlPickUpLayout;
    @BindView(R.id.rl_pickup_photo)
    RelativeLayout rlPickupPhoto;
    @BindView(R.id.rlv_image)
    RecyclerView rlvImage;
    @BindView(R.id.rl_signin_photo)
    RelativeLayout rlSigninPhoto;
    @BindView(R.id.rlv_image2)
    RecyclerView rlvImage2;
    @BindView(R.id.rl_rise_loss_details)
    RelativeLayout mRlRiseLossDetails;
    @BindView(R.id.tv_contract)
    TextView mTvContract;
    @BindView(R.id.cb_contract_type)
    CheckBox mCbContract;
    /**
     * Grid adapters for the pickup and unload photos; each wraps the list below it, so adding to
     * the list and notifying is enough to refresh.
     */
    private ImageGridAdapter loadImageAdapter;
    private ImageGridAdapter unloadImageAdapter;
    /**
     * Image URLs filled in initPage from the single finish image and the comma-separated bill
     * string of the order.
     */
    private List<String> loadImages = new ArrayList<>();
    private List<String> unloadImages = new ArrayList<>();

    /**
     * Order loaded by code in confirm mode; it stays null in detail mode, and the submit methods
     * refuse to post while it is null.
     */
    TmsOrder tmsOrder;
    /**
     * Goods table; row 0 is a header and row 1 is the goods row whose fourth column (line4) holds
     * the quantity the driver types.
     */
    @BindView(R.id.tvcv_goods_manger)
    TableCellsInputView mGoodsManger;
    /**
     * Payment table listing card and cash amounts in detail mode; it starts hidden in initPage.
     */
    @BindView(R.id.tvcv_payment_manger)
    TableCellsView mPaymentManger;


    @Override
    public int getLayoutId() {
        return R.layout.acitivty_order_detail;
    }

    /**
     * Creates the pickers' backing lists and the dialogs up front because the request callbacks
     * started in initPage append to these lists and show these dialogs.
     */
    @Override
    public void initViews() {
        super.initViews();
        imagePicker = new PhotoPickerDialog(this);
        qrCodeDialog = new QrCodeDialog(this);
        bankCardList = new ArrayList<>();
        captainList = new ArrayList<>();
        carCodeList = new ArrayList<>();
        dischargeLevelList = new ArrayList<>();
        trailerCarList = new ArrayList<>();
        // Its title is replaced by checkContractStatus before each show; confirming starts
        // signContract.
        contractDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("去签署").setTitle1("合同已过期/未签署，需要重新签署运输协议").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm) {
                // Only the positive button starts signing; the negative button just closes the
                // dialog.
                if (isConfirm) {
                    signContract();
                }
            }
        });
        // Shown by loadBankCards when no card comes back and the order needs advance payment;
        // confirming opens the bank-card screen.
        noBankCardDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("确定").setTitle1("您还没有银行卡，或者审核状态未通过，请检查银行卡！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    openActivity(BankCardActivity.class);
                }
            }
        });
        // Confirming opens the photo picker with no argument; the picked or captured image comes
        // back through onActivityResult, which uploads it and stores it on the selected car.
        uploadCarPhotoDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("确定").setTitle1("应天津税务局要求接单需上传车辆照片，是否上传？").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    imagePicker.showDialog(null);
                }
            }
        });
        // Both photo grids use three columns and share the same adapter settings; each adapter
        // wraps the matching image list kept as a field.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rlvImage.setLayoutManager(layoutManager);
        loadImageAdapter = new ImageGridAdapter(this, loadImages, false, 5);
        rlvImage.setAdapter(loadImageAdapter);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        rlvImage2.setLayoutManager(layoutManager2);
        unloadImageAdapter = new ImageGridAdapter(this, unloadImages, false, 5);
        rlvImage2.setAdapter(unloadImageAdapter);

    }

    /**
     * In confirm mode no JSON extra is passed and Gson returns null for a null string, so
     * orderBean stays null and the whole detail-filling branch below is skipped.
     */
    OrderBean orderBean;
    @Override
    public void initPage() {
        // Parses the shipping passed by startDetail; everything shown in detail mode comes from
        // this one object and makes no request.
        orderBean = new Gson().fromJson(getIntent().getExtras().getString("mlistbean"), OrderBean.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter wraps timeNodes, so the status switch below only has to add nodes and call
        // notifyDataSetChanged at the end.
        timeNodeAdapter = new TimeNodeAdapter(this, timeNodes);
        mRecyclerView.setAdapter(timeNodeAdapter);
        mRlRiseLossDetails.setVisibility(View.GONE);
        mPaymentManger.setVisibility(View.GONE);
        // These four rows are always read-only, in both modes.
        rvMessfeeDetail.setIsInput(false);
        rvInsuranceDetail.setIsInput(false);
        rvOilRatioDetail.setIsInput(false);
        rvPayMentDetail.setIsInput(false);
        // The extra defaults to true, so an intent that never sets it opens as a plain detail
        // view.
        if (getIntent().getBooleanExtra("isdetail", true)) {
            llCarcoodDetail.setVisibility(View.GONE);
            commonToolbar.setTitle("运单详情");
        } else {
            llCarcoodDetail.setVisibility(View.VISIBLE);
            // isgrab is set only by startGrab; startConfirm and startBusiness leave it false and
            // get the normal title, and onClick uses the same flag to choose between
            // submitShipping and grabShipping.
            if (!getIntent().getBooleanExtra("isgrab", false)) {
                commonToolbar.setTitle("接单确认");
            } else {
                commonToolbar.setTitle("抢单确认");
            }
            rvOrdernumDetail.setHint("计划单号");
            rvCarcoodDetail.setVisibility(View.GONE);
            mRlMoneyLayout.setVisibility(View.GONE);
            line1Detail.setVisibility(View.GONE);
            line2Detail.setVisibility(View.GONE);
            line3Detail.setVisibility(View.GONE);
            rlPickUpLayout.setVisibility(View.GONE);
            rlPickupPhoto.setVisibility(View.GONE);
            rlSigninPhoto.setVisibility(View.GONE);
            rvCommentDetail.setIsInput(true);
            rvShouDetail.setVisibility(View.GONE);
            loadUserCars(Constant.mPreManager.getUserId());
            loadOrderByCode(getIntent().getStringExtra("qrCood"));
            loadCaptains();
        }
        // Detail branch: every text comes from orderBean, and nullable values pass through
        // toSafeString so a missing value shows as an empty string.
        if (orderBean != null) {
            commonToolbar.setRightText("油气");
            commonToolbar.setRightImage(R.mipmap.qr_code_icon);
            // The QR button shows only when oil/gas is enabled and either the status is -5 with
            // advance-examine type 1, or the status is 1; for example, status 1 with oil/gas
            // enabled shows it, while status -5 with examine type 0 hides it.
            if (orderBean.getOilGasEnable()) {
                if (orderBean.getShippingStatus() == -5) {
                    if (orderBean.getTmsOrderRule().getPayInAdvanceExamineType() == 1) {
                        commonToolbar.getBtnRight().setVisibility(View.VISIBLE);
                    } else {
                        commonToolbar.getBtnRight().setVisibility(View.GONE);
                    }
                } else {
                    if (orderBean.getShippingStatus() == 1) {
                        commonToolbar.getBtnRight().setVisibility(View.VISIBLE);
                    } else {
                            commonToolbar.getBtnRight().setVisibility(View.GONE);
                    }
                }
            }else {
                commonToolbar.getBtnRight().setVisibility(View.GONE);

            }
            // 1 shows amounts, 0 replaces them with the hidden-money text
            int showPrice = 1;
            // The rule flag works in reverse: a value of 1 hides amounts. Every money cell below
            // checks showPrice and falls back to the money_hide string.
            if (orderBean.getTmsOrderRule().getDisplayAmountEnable() == 1) {
                showPrice = 0;
            }

            tvNameSend.setText(toSafeString(orderBean.getShippingLoadContacter()));
            tvInfoSend.setText(toSafeString(orderBean.getShippingLoadAreaName()));
            tvAddrSend.setText(toSafeString(orderBean.getShippingLoadAddress()));
            tvNameEnd.setText(toSafeString(orderBean.getShippingUnloadContacter()));
            tvInfoEnd.setText(toSafeString(orderBean.getShippingUnloadAreaName()));
            tvAddrEnd.setText(toSafeString(orderBean.getShippingUnloadAddress()));

            rvCompanyDetail.setValue(toSafeString(orderBean.getGroupCompany()));
            rvOrdernumDetail.setValue(toSafeString(orderBean.getShippingCode()));

            // Builds the car text. With advance tax source 4 it has head and trailer parts, e.g.
            // head X, trailer Z gives "头：X / 挂：Z". When a title change is allowed and a new code Y
            // exists, the head part becomes "X->Y", giving "头：X->Y / 挂：Z".
            String trailerCarCode = "";
            if (orderBean.getAdvanceTaxSource() == 4) {
                if (orderBean.getTmsOrderRule().getChangeCarTitleAble() == 1
                        && !orderBean.getChangeCarTitleCode().isEmpty()) {
                    String oldcarCode = toSafeString(orderBean.getShippingCarCode());
                    String changeCarTitleCode = orderBean.getChangeCarTitleCode();
                    trailerCarCode = "头：" + oldcarCode + "->" + changeCarTitleCode + " / 挂：" + toSafeString(orderBean.getTrailerCarName());
                } else {
                    trailerCarCode = "头：" + toSafeString(orderBean.getShippingCarCode()) + " / 挂：" + toSafeString(orderBean.getTrailerCarName());
                }
            } else {
                // Without a trailer the same rule applies to the head alone: X with change code Y
                // shows "X->Y", otherwise just X.
                if (orderBean.getTmsOrderRule().getChangeCarTitleAble() == 1
                        && !orderBean.getChangeCarTitleCode().isEmpty()) {
                    String oldcarCode = toSafeString(orderBean.getShippingCarCode());
                    String changeCarTitleCode = orderBean.getChangeCarTitleCode();
                    trailerCarCode = oldcarCode + "->" + changeCarTitleCode;
                } else {
                    trailerCarCode = toSafeString(orderBean.getShippingCarCode());
                }
            }
            rvCarcoodDetail.setValue(trailerCarCode);

            rvCompanyDetail.setVisibility(View.VISIBLE);
            rvOrdernumDetail.setVisibility(View.VISIBLE);
            rvCarcoodDetail.setVisibility(View.VISIBLE);

            // These defaults are overridden by the visibility calls further down and finally by
            // the status switch, which runs last and so decides what is really shown.
            rvPickWeight.setVisibility(View.GONE);
            rvSignWeight.setVisibility(View.GONE);
            rvAllMoney.setVisibility(View.VISIBLE);
            rvPracticalMoney.setVisibility(View.GONE);
            rvDeductMoney.setVisibility(View.GONE);

            rvAllMoney.setValue(showPrice != 0
                    ? toSafeString(StringFormatter.formatMoney(orderBean.getShippingPayableAmt()))
                    : getResources().getString(R.string.money_hide));
            // Way 1 shows the loss allowance as a ratio; any other value shows it as a range, and
            // the row hint changes to match.
            if (orderBean.getShippingDeficitWay() == 1) {
                rvLosstypeDetail.setValue("比例");
                rvAllowloseweightDetail.setHint("亏吨允许比例");
            } else {
                rvLosstypeDetail.setValue("范围");
                rvAllowloseweightDetail.setHint("亏吨允许范围");
            }
            // The numbers are turned into strings with "" + so that formatPrice, which takes a
            // string, can format them.
            rvAllowloseweightDetail.setValue(toSafeString(StringFormatter.formatPrice("" + orderBean.getShippingDeficitValue())));
            rvLosepaymentDetail.setValue(toSafeString(StringFormatter.formatPrice("" + orderBean.getShippingDeficitUnitprice())));
            if (orderBean.getShippingDeficitWay() == 1) {
                rvRisetypeDetail.setValue("比例");
                rvAllowriseweightDetail.setHint("涨吨允许比例");
            } else {
                rvRisetypeDetail.setValue("范围");
                rvAllowriseweightDetail.setHint("涨吨允许范围");
            }
            rvAllowriseweightDetail.setValue(toSafeString(StringFormatter.formatPrice("" + orderBean.getShippingRiseValue())));
            rvRisepaymentDetail.setValue(toSafeString(StringFormatter.formatPrice("" + orderBean.getShippingRiseUnitprice())));
            rvCommentDetail.setValue(toSafeString(orderBean.getShippingDesc()));
            rvMessfeeDetail.setValue(StringFormatter.formatMoney(orderBean.getLogisticsInfoPrice()));
            rvInsuranceDetail.setValue(StringFormatter.formatMoney(orderBean.getShippingPremiumAmt()));
            // Turns the oil/gas scale fraction into a whole percent by truncating, e.g. 0.355
            // times 100 gives 35.5, which the int cast cuts to 35 and shows as "35%".
            int oillRatio = (int) (orderBean.getOilGasScale() * 100.0);
            rvOilRatioDetail.setValue(oillRatio + "%");
            rvPayMentDetail.setValue(StringFormatter.formatMoney(orderBean.getShippingAdvanceAmt()));

            // Pay source 1 labels the payee as the driver and 2 as the captain; any other value
            // leaves the row's value unset.
            if (orderBean.getShippingPaySource() == 1) {
                rvShouDetail.setValue("本人：" + orderBean.getShippingPayUserName());
            } else if (orderBean.getShippingPaySource() == 2) {
                rvShouDetail.setValue("车队长：" + orderBean.getShippingPayUserName());
            }
            rlPickUpLayout.setVisibility(View.GONE);
            // Header row plus one row per goods item; price and quantity come from the shipping
            // itself, not from the item, so every item row shows the same unit price and freight
            // total.
            goodsCells.clear();
            goodsCells.add(new TabCellsInputBean("货物名称", true, false, "计量方式", true, false, "运费单价", true, false, "配送量", true, false));
            for (OrderBean.TmsShippingGoodsListBean goodsBean : orderBean.getTmsShippingGoodsList()) {
                goodsCells.add(new TabCellsInputBean(
                        toSafeString(goodsBean.getGoodsName()),
                        toSafeString(goodsBean.getGoodsSettlementUnit()),
                        showPrice != 0
                                ? toSafeString(StringFormatter.formatPrice("" + orderBean.getShippingSettlementUnitprice()))
                                : getResources().getString(R.string.money_hide),
                        orderBean.getShippingFreightTotal() + ""
                ));
            }
            mGoodsManger.setData(goodsCells);
            paymentCells.clear();
            // The card amount is typed as Object, so it counts only when it really is a Double
            // above zero; oil-or-gas value 1 labels the row as an oil card and anything else as a
            // gas card.
            if (orderBean.getShippingCardAmt() instanceof Double && (Double) orderBean.getShippingCardAmt() > 0) {
                if (orderBean.getOilOrGas() == 1) {
                    paymentCells.add(new TabCellsBean("油卡",
                            toSafeString(StringFormatter.formatPrice(orderBean.getShippingCardAmt() + "")),
                            toSafeString(orderBean.getOilGasCardNo())));
                } else {
                    paymentCells.add(new TabCellsBean("气卡",
                            toSafeString(StringFormatter.formatPrice(orderBean.getShippingCardAmt() + "")),
                            toSafeString(orderBean.getOilGasCardNo())));
                }
            }
            // ETC and cash rows are added only for amounts above zero; the cash row has no card
            // number, so its third cell is a fixed placeholder text.
            if (orderBean.getShippingManagementAmt() > 0) {
                paymentCells.add(new TabCellsBean("ETC卡",
                        toSafeString(StringFormatter.formatPrice(orderBean.getShippingManagementAmt() + "")),
                        toSafeString(orderBean.getEtcCardNo())));
            }
            if (orderBean.getShippingCashAmt() > 0){
                paymentCells.add(new TabCellsBean("现金",
                        toSafeString(StringFormatter.formatPrice(orderBean.getShippingCashAmt() + "")),
                        "暂无数据"));
            }
            // The table stays hidden when no payment row was added.
            if (paymentCells.size() > 0) {
                mPaymentManger.setData(paymentCells);
            } else {
                mPaymentManger.setVisibility(View.GONE);
            }
            rvPickWeight.setVisibility(View.VISIBLE);
            rvPickWeight.setValue(StringFormatter.formatMoney(orderBean.getFinishLoadTotal()));
            rvSignWeight.setVisibility(View.VISIBLE);
            rvSignWeight.setValue(StringFormatter.formatMoney(orderBean.getFinishUnloadTotal()));
            // Insurance and oil-ratio rows follow their enable flags here, but the status switch
            // below can still hide the insurance row.
            if (orderBean.getDriverInsureEnable() == 1) {
                rvInsuranceDetail.setVisibility(View.VISIBLE);
            } else {
                rvInsuranceDetail.setVisibility(View.GONE);
            }
            if (orderBean.getOilGasEnable()) {
                rvOilRatioDetail.setVisibility(View.VISIBLE);
            } else {
                rvOilRatioDetail.setVisibility(View.GONE);
            }

            // Each status decides which weights and amounts show and how many time nodes go into
            // the timeline; the later a status is, the more nodes it adds, always starting from
            // the dispatch time.
            switch (orderBean.getShippingStatus()) {
                // Statuses -5, -3 and 0 show only the dispatch time and hide insurance, weights
                // and both photo sections.
                case -5:
                case -3:
                case 0:
                    rvInsuranceDetail.setVisibility(View.GONE);
                    rvPickWeight.setVisibility(View.GONE);
                    rvSignWeight.setVisibility(View.GONE);
                    timeNodes.add(new TimeNodeBean("派单时间", toSafeString(orderBean.getCreateTime())));
                    rlPickupPhoto.setVisibility(View.GONE);
                    rlSigninPhoto.setVisibility(View.GONE);
                    break;
                // Status 1 adds the pickup time and shows the pickup weight, but the signing
                // photos stay hidden.
                case 1:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.GONE);
                    timeNodes.add(new TimeNodeBean("派单时间", toSafeString(orderBean.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toSafeString(orderBean.getFinishLoadTime())));
                    rlSigninPhoto.setVisibility(View.GONE);
                    break;
                // Statuses 2, 12 and 13 add the unload time and show both weights; money rows keep
                // their hidden defaults.
                case 2:
                case 12:
                case 13:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    timeNodes.add(new TimeNodeBean("派单时间", toSafeString(orderBean.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toSafeString(orderBean.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toSafeString(orderBean.getFinishUnloadTime())));
                    break;
                // Statuses 3 and 11 also show the final and deduction amounts (or the hidden-money
                // text) and add the sign time, plus the finance time only when it is non-empty.
                case 3:
                case 11:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    rvDeductMoney.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setVisibility(View.VISIBLE);

                    rvDeductMoney.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setValue(showPrice != 0
                            ? StringFormatter.formatMoney(orderBean.getShippingFinalAmt())
                            : getResources().getString(R.string.money_hide));
                    rvDeductMoney.setValue(showPrice != 0
                            ? StringFormatter.formatMoney(orderBean.getShippingOtherDeduct())
                            : getResources().getString(R.string.money_hide));

                    timeNodes.add(new TimeNodeBean("派单时间", toSafeString(orderBean.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toSafeString(orderBean.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toSafeString(orderBean.getFinishUnloadTime())));
                    timeNodes.add(new TimeNodeBean("签收时间", toSafeString(orderBean.getFinishSignTime())));
                    if (!orderBean.getFinanceConfirmTime().isEmpty())
                        timeNodes.add(new TimeNodeBean("财务审核时间", toSafeString(orderBean.getFinanceConfirmTime())));
                    break;
                // Status 4 shows the same rows as 3 but ends the timeline with the update time as
                // the settlement node instead of the finance time.
                case 4:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setVisibility(View.VISIBLE);
                    rvDeductMoney.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setValue(showPrice != 0
                            ? StringFormatter.formatMoney(orderBean.getShippingFinalAmt())
                            : getResources().getString(R.string.money_hide));
                    rvDeductMoney.setValue(showPrice != 0
                            ? StringFormatter.formatMoney(orderBean.getShippingOtherDeduct())
                            : getResources().getString(R.string.money_hide));
                    timeNodes.add(new TimeNodeBean("派单时间", toSafeString(orderBean.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toSafeString(orderBean.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toSafeString(orderBean.getFinishUnloadTime())));
                    timeNodes.add(new TimeNodeBean("签收时间", toSafeString(orderBean.getFinishSignTime())));
                    timeNodes.add(new TimeNodeBean("结算时间", toSafeString(orderBean.getUpdateTime())));
                    break;
                // Any status not listed above is displayed exactly like status 4.
                default:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setVisibility(View.VISIBLE);
                    rvDeductMoney.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setValue(showPrice != 0
                            ? StringFormatter.formatMoney(orderBean.getShippingFinalAmt())
                            : getResources().getString(R.string.money_hide));
                    rvDeductMoney.setValue(showPrice != 0
                            ? StringFormatter.formatMoney(orderBean.getShippingOtherDeduct())
                            : getResources().getString(R.string.money_hide));
                    timeNodes.add(new TimeNodeBean("派单时间", toSafeString(orderBean.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toSafeString(orderBean.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toSafeString(orderBean.getFinishUnloadTime())));
                    timeNodes.add(new TimeNodeBean("签收时间", toSafeString(orderBean.getFinishSignTime())));
                    timeNodes.add(new TimeNodeBean("结算时间", toSafeString(orderBean.getUpdateTime())));
                    break;
            }
            // The single finish image goes first when present, then each comma-separated bill
            // entry, e.g. "a.jpg,b.jpg" adds two entries after it; the unload list below is filled
            // the same way.
            if (!orderBean.getFinishLoadImage().isEmpty())
                loadImages.add(orderBean.getFinishLoadImage());
            String[] finishLoadBillpic = orderBean.getFinishLoadBill().split(",");
            for (int i = 0; i < finishLoadBillpic.length; i++) {
                loadImages.add(finishLoadBillpic[i]);
            }
            loadImageAdapter.notifyDataSetChanged();

            if (!orderBean.getFinishUnloadImage().isEmpty())
                unloadImages.add(orderBean.getFinishUnloadImage());
            String[] finishUnLoadBillpic = orderBean.getFinishUnloadBill().split(",");
            for (int i = 0; i < finishUnLoadBillpic.length; i++) {
                unloadImages.add(finishUnLoadBillpic[i]);
            }
            unloadImageAdapter.notifyDataSetChanged();
            // Notified once, after the switch has added every node for this status.
            timeNodeAdapter.notifyDataSetChanged();
        }
        // Runs in both modes. Each discharge option pairs a label with an integer, and the middle
        // one is built with the extra true argument; the submit methods read the picker's tag as
        // an Integer.
        dischargeLevelList.clear();
        dischargeLevelList.add(new CheckBean("国四", 4));
        dischargeLevelList.add(new CheckBean("国五", true, 5));
        dischargeLevelList.add(new CheckBean("国六", 6));
        tcvDischargeLevel.setListBottomData(dischargeLevelList);
    }


    @Override
    protected void initData() {
        super.initData();
        mCbWhoPay.setOnCheckedChangeListener(this);
        mCbInsurance.setOnCheckedChangeListener(this);

        // The QR button reads orderBean, which is filled only in detail mode, the only mode in
        // which initPage sets up and may show this button.
        commonToolbar.getBtnRight().setOnClickListener((v) -> {
            qrCodeDialog.setSubtitle("单号：" + orderBean.getShippingCode());
            qrCodeDialog.setHeading("油气付款二维码");
            loadShippingQrCode(orderBean.getShippingId());
        });
    }

    /**
     * Set from the order rule in loadOrderByCode; when true and the driver is paid directly, a
     * bank card must be chosen, and an empty card list opens noBankCardDialog.
     */
    boolean payInAdvance;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Switches which payee picker is visible, so only one of the captain and bank pickers
            // is visible at a time.
            case R.id.cb_who_pay_type:
                if (isChecked) {
                    mCbWhoPay.setText("车队长收款");
                    tcvCapTureSelect.setVisibility(View.VISIBLE);
                    tcvBankSelect.setVisibility(View.GONE);
                } else {
                    mCbWhoPay.setText("本人收款");
                    tcvCapTureSelect.setVisibility(View.GONE);
                    tcvBankSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cb_insurance_type:
                // Only the visibility of the estimate changes here; submit uses that visibility to
                // decide whether to send the insurance fields at all.
                if (isChecked) {
                    mTvInsurancePrice.setVisibility(View.VISIBLE);
                } else {
                    mTvInsurancePrice.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    TimeNodeAdapter timeNodeAdapter;
    /**
     * Backing list of timeNodeAdapter; initPage adds to it but never clears it.
     */
    List<TimeNodeBean> timeNodes = new ArrayList<>();
    /**
     * Index 0 is the header row and index 1 is the editable goods row whose line4 message is the
     * quantity; several methods index into it directly.
     */
    List<TabCellsInputBean> goodsCells = new ArrayList<>();
    List<TabCellsBean> paymentCells = new ArrayList<>();
    /**
     * Backing lists of the pickers, filled by the matching loader callbacks and handed over with
     * setListBottomData.
     */
    List<CheckBean> bankCardList;
    List<CheckBean> captainList;
    List<CheckBean> carCodeList;
    List<CheckBean> dischargeLevelList;
    List<CheckBean> trailerCarList;
    DisplayedDialog noBankCardDialog;
    DisplayedDialog uploadCarPhotoDialog;
    DisplayedDialog contractDialog;
    int lastClickedId;

    /**
     * Handles the contract link, the insurance estimate text and the confirm button; the view id
     * is stored first in lastClickedId.
     */
    @OnClick({R.id.btn_sure, R.id.tv_contract, R.id.tv_insurance_price})
    public void onClick(View view) {
        lastClickedId = view.getId();
        switch (view.getId()) {
            case R.id.tv_contract:
                // contractUrl is filled only when the contract check reports status 3, so until
                // then the contract cannot be opened.
                if (!contractUrl.isEmpty()) {
                    CommWebViewActivity.viewLocalContract(this, true, contractUrl);
                } else {
                    showToast("合同信息有误，请退出重试");
                }
                break;
            case R.id.tv_insurance_price:
                // Recomputes the estimate from the entered quantity as cost × quantity × rate /
                // 10000, e.g. cost 2000, quantity 30 and rate 5 give 30; any failure, such as a
                // quantity that is not a number, shows "¥*" instead.
                if (tmsOrder.getInsureEnable() == 1) {
                    try {
                        double goodsByCost = tmsOrder.getGoodsCost();
                        double goodsNumber = Double.valueOf(goodsCells.get(1).getLine4().getMessage());
                        double insurePrice = goodsByCost * goodsNumber * tmsOrder.getInsureRate() / 10000;
                        mTvInsurancePrice.setText("预估保费：¥ " + StringFormatter.formatMoney(insurePrice));
                    } catch (Exception e) {
                        mTvInsurancePrice.setText("预估保费：¥*");
                    }

                    mTvInsurancePrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_sure:
                // Submission needs the contract box ticked and a contract URL from the status
                // check before any other validation runs.
                if (!mCbContract.isChecked()) {
                    showToast("请勾选运单合同！");
                    return;
                }
                if (contractUrl.isEmpty()) {
                    showToast("运输合同请求失败，请退出重试！");
                    return;
                }
                // Grab mode posts to a different endpoint; startConfirm and startBusiness both
                // take the submitShipping path.
                if (!getIntent().getBooleanExtra("isgrab", false)) {
                    submitShipping();
                } else {
                    grabShipping();
                }

                break;
        }
    }


    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Loads the order for the scanned code and fills the confirm form. Each success also starts
     * the contract check, and a non-null order starts the trailer-car and bank-card loads, so bank
     * cards arrive only after payInAdvance is known.
     */
    private void loadOrderByCode(String code) {
        OkGo.<QueryMsg<TmsOrder>>get("http://api.freight.example/order/v1/order/getByOrderCode")
                .params("orderCode", code)
                .execute(new JsonCallback<QueryMsg<TmsOrder>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<TmsOrder>> response, String message) {
                        // Runs before the order is checked for null, so the contract status is
                        // asked for even when no order came back.
                        checkContractStatus();
                        tmsOrder = response.body().data;
                        if (tmsOrder != null) {
                            // 1 shows amounts, 0 replaces them with the hidden-money text
                            int showPrice = 1;
                            // Unlike detail mode, the rule can be null here, so every rule read
                            // below is guarded and a missing rule leaves amounts visible.
                            if (tmsOrder.getTmsOrderRule() != null) {
                                if (tmsOrder.getTmsOrderRule().getDisplayAmountEnable() == 1) {
                                    showPrice = 0;
                                }
                            }

                            tvNameSend.setText(tmsOrder.getOrderLoadContacter());
                            // Region text joins province, city and area with single spaces.
                            tvInfoSend.setText(tmsOrder.getLoadProvinceName() + " " + tmsOrder.getLoadCityName() + " " + tmsOrder.getLoadAreaName());
                            tvAddrSend.setText(tmsOrder.getOrderLoadAddress());
                            tvNameEnd.setText(tmsOrder.getOrderUnloadContacter());
                            tvInfoEnd.setText(tmsOrder.getUnloadProvinceName() + " " + tmsOrder.getUnloadCityName() + " " + tmsOrder.getUnloadAreaName());
                            tvAddrEnd.setText(tmsOrder.getOrderUnloadDetail());

                            rvCompanyDetail.setValue(tmsOrder.getGroupCompany());
                            rvOrdernumDetail.setValue(tmsOrder.getOrderCode());

                            // Source 4 needs a trailer: the trailer picker appears and its list is
                            // loaded, and submitting then requires a trailer tag and sends its id,
                            // code and color.
                            if (tmsOrder.getAdvanceTaxSource() == 4) {
                                tcvTrailerCarcoodSelect.setVisibility(View.VISIBLE);
                                loadTrailerCars(Constant.mPreManager.getUserId());
                            } else {
                                tcvTrailerCarcoodSelect.setVisibility(View.GONE);
                            }

                            rvCommentDetail.setValue(tmsOrder.getOrderOtherDesc());
                            // Only the first goods item is used. Its quantity column gets "35" by
                            // default or "1" when the rule's car-unit flag is 1, and it is the
                            // only column built with the flag pair false, true.
                            List<TmsOrderGoods> goods = tmsOrder.getTmsOrderGoodsList();
                            if (goods != null && goods.size() > 0) {
                                String valuationUnitType = "35";
                                if (tmsOrder.getTmsOrderRule() != null

                                        && tmsOrder.getTmsOrderRule().getCarUnitAble() == 1) {
                                    valuationUnitType = "1";
                                }
                                TmsOrderGoods goodsBean = goods.get(0);
                                goodsCells.clear();
                                goodsCells.add(new TabCellsInputBean("货物名称", true, false, "计价方式", true, false, "运费单价", true, false, "配送量", true, false));
                                goodsCells.add(new TabCellsInputBean(
                                        goodsBean.getGoodsName(),
                                        false,
                                        false,
                                        goodsBean.getGoodsSettlementUnit(),
                                        false,
                                        false,
                                        showPrice != 0
                                                ? "" + StringFormatter.formatMoney(tmsOrder.getOrderSettlementUnitprice())
                                                : getResources().getString(R.string.money_hide),
                                        false,
                                        false,
                                        valuationUnitType,
                                        false,
                                        true
                                ));

                                mGoodsManger.setData(goodsCells);
                            }

                            // The fee is read through doubleValue because it is not a plain
                            // double.
                            rvMessfeeDetail.setValue(StringFormatter.formatMoney(tmsOrder.getLogisticsInfoFee().doubleValue()));
                            // The button tag is true only when advance pay is enabled, needs
                            // examination, and the examine type is not 1, e.g. enable 1, examine
                            // 1, type 2 gives true; every other combination, including no rule,
                            // gives false.
                            if (tmsOrder.getTmsOrderRule() != null && tmsOrder.getTmsOrderRule().getPayInAdvanceEnable() == 1) {
                                if (tmsOrder.getTmsOrderRule().getPayInAdvanceExamine() == 1) {
                                    if (tmsOrder.getTmsOrderRule().getPayInAdvanceExamineType() == 1) {
                                        btnSure.setTag(false);
                                    } else {
                                        btnSure.setTag(true);
                                    }
                                } else {
                                    btnSure.setTag(false);
                                }
                                // With advance pay the bank picker prompt is plain, while without
                                // it the prompt marks the card as optional and the payment row is
                                // hidden.
                                payInAdvance = true;
                                rvPayMentDetail.setValue(StringFormatter.formatMoney(tmsOrder.getTmsOrderRule().getPayInAdvanceAmount()));
                                tcvBankSelect.getTitlevalueView().setText("请选择");
                            } else {
                                btnSure.setTag(false);
                                payInAdvance = false;
                                rvPayMentDetail.setVisibility(View.GONE);
                                tcvBankSelect.getTitlevalueView().setText("请选择（非必选）");
                            }
                            // The first estimate uses a fixed quantity of 35, e.g. cost 1000 and
                            // rate 10 give 1000 × 35 × 10 / 10000 = 35; tapping the price text
                            // recomputes it from the quantity actually entered.
                            if (tmsOrder.getInsureEnable() == 1) {
                                try {
                                    double insurePrice = tmsOrder.getGoodsCost() * 35 * tmsOrder.getInsureRate() / 10000;
                                    mTvInsurancePrice.setText("预估保费：¥ " + StringFormatter.formatMoney(insurePrice));
                                } catch (Exception e) {
                                    mTvInsurancePrice.setText("预估保费：¥*");
                                }
                                mTvInsurancePrice.setVisibility(View.VISIBLE);
                            } else {
                                mTvInsurancePrice.setVisibility(View.GONE);
                            }
                            // Requested only after payInAdvance is set, because an empty card list
                            // opens the no-card dialog only when advance pay is required.
                            loadBankCards();
                        }
                    }
                });
    }

    /**
     * Stays empty until a status-3 contract check stores the message as the contract address; both
     * onClick branches check for it.
     */
    private String contractUrl = "";

    /**
     * Asks whether the driver's transport contract is usable. Status 1 shows the not-signed text
     * and 2 the expired text, both through contractDialog, while 3 keeps the response message as
     * contractUrl; other values do nothing. It runs after each order load and on EventBus code
     * 2010.
     */
    private void checkContractStatus() {
        HttpParams hp = new HttpParams();
        hp.put("userId", Constant.mPreManager.getUserId());
        hp.put("ownerType", 2);
        OkGo.<QueryMsg<Integer>>get("http://api.freight.example/user/v1/contract/checkContractStatus")
                .params(hp)
                .execute(new JsonCallback<QueryMsg<Integer>>(this, false) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Integer>> response, String message) {
                        switch (response.body().data) {
                            case 1:
                                contractDialog.setTitle1("您还未签署运输合同，请先签署协议。");
                                contractDialog.show();
                                break;
                            case 2:
                                contractDialog.setTitle1("合同已过期需要重新签署协议。");
                                contractDialog.show();
                                break;
                            case 3:
                                contractUrl = response.body().getMessage();
                                break;
                        }
                    }
                });
    }

    /**
     * Builds the contract form from the stored driver profile and the loaded order, so tmsOrder
     * must already be set. Timestamps all use the current time, and the payee text follows the
     * who-pays checkbox.
     */
    private void signContract() {
        HttpParams hp = new HttpParams();
        hp.put("driverName", Constant.mPreManager.getUserName());
        hp.put("driverName1", Constant.mPreManager.getUserName());
        hp.put("driverMobile", Constant.mPreManager.getUserMobile());
        hp.put("driverliscense", Constant.mPreManager.getIdNumber());
        hp.put("idcardCode", Constant.mPreManager.getIdNumber());
        hp.put("idcardAddress", Constant.mPreManager.getIdAddress());
        hp.put("driverMobile1", Constant.mPreManager.getUserMobile());
        hp.put("shippingCode", " ");
        hp.put("createTime", DateFormatter.getCurrentTime());
        hp.put("shipper", tmsOrder.getGroupCompany());
        hp.put("payType", mCbWhoPay.isChecked() ? "车队长收款" : "司机收款");
        hp.put("loadAddress", tmsOrder.getLoadProvinceName() + " " + tmsOrder.getLoadCityName() + " " + tmsOrder.getLoadAreaName() + tmsOrder.getOrderLoadAddress());
        hp.put("loadContacter", tmsOrder.getOrderLoadContacter());
        hp.put("loadMobile", tmsOrder.getOrderLoadContactMobile());
        hp.put("finishLoadTime", DateFormatter.getCurrentTime());
        hp.put("unloadAddress", tmsOrder.getUnloadProvinceName() + " " + tmsOrder.getUnloadCityName() + " " + tmsOrder.getUnloadAreaName() + tmsOrder.getOrderUnloadDetail());
        hp.put("unloadcontacter", tmsOrder.getOrderUnloadContacter());
        hp.put("unloadMobile", tmsOrder.getOrderUnloadContactMobile());
        // The load-time field is sent only when the order has a rule.
        if (tmsOrder.getTmsOrderRule() != null)
            hp.put("loadTime", tmsOrder.getTmsOrderRule().getPickUnloadGoodsRange());
        hp.put("signTime1", DateFormatter.getCurrentTime());
        hp.put("driverName2", Constant.mPreManager.getUserName());
        hp.put("signTime2", DateFormatter.getCurrentTime());
        hp.put("contractCode", "shippingContract");
        OkGo.<QueryMsg<Object>>get("https://api.freight.example/user/api/v1/tmsDriverContract/doContract")
                .params(hp)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String message) {
                        // A null result means nothing to open, so only the message is shown;
                        // otherwise the returned data is opened in the contract web view.
                        if (response.body().data == null) {
                            showToast(message);
                        } else {
                            CommWebViewActivity.startOutsourcedContract(OrderDetailActivity.this, response.body().data.toString());
                        }
                    }
                });
    }

    /**
     * Validates in a fixed order, showing a toast and stopping at the first failure: goods row
     * present, quantity entered, bank card when paid directly with advance pay, car chosen,
     * trailer chosen when its picker is visible, order loaded, and quantity within the waiting
     * amount.
     */
    private void submitShipping() {
        if (goodsCells.size() < 2) {
            showToast("货物信息有误，请退出重试");
            return;
        }
        if (goodsCells.get(1).getLine4().getMessage().isEmpty()) {
            showToast("请输入派车量");
            return;
        }
        if (!(mCbWhoPay.isChecked()) && payInAdvance && tcvBankSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择收款账户");
            return;
        }
        if (tcvCarcoodSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择车辆");
            return;
        }
        if (tcvTrailerCarcoodSelect.getVisibility() == View.VISIBLE && tcvTrailerCarcoodSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择挂车车辆");
            return;
        }
        if (tmsOrder == null) {
            showToast("计划信息有误，请退出重试！");
            return;
        }
        // The waiting amount comes from the first goods item and is 0 when there is none, so any
        // positive quantity is then refused. For example, with 30 waiting, 35 is refused and 30
        // passes; text that is not a number throws and shows the check-quantity toast.
        try {
            List<TmsOrderGoods> goods = tmsOrder.getTmsOrderGoodsList();
            double waitQty = 0;
            if (goods != null && goods.size() >= 1) {
                TmsOrderGoods goodsBean = goods.get(0);
                waitQty = goodsBean.getGoodsWaitQty();
            }
            if (waitQty < Double.valueOf(goodsCells.get(1).getLine4().getMessage())) {
                // Orders from source 4 get a different refusal message; the check itself is the
                // same.
                if (tmsOrder.getOrderSource() == 4) {
                    showToast("恒达合同量不足！");
                } else {
                    showToast("派单货量应小于计划货量！");
                }
                return;
            }
        } catch (Exception e) {
            showToast("请检查输入货量！");
            return;
        }

        // The raw tags are cast to DataMap; the bank and captain tags may be null, and then the
        // matching payee fields are simply left out of the request.
        DataMap<String, Object> bank = (DataMap<String, Object>) tcvBankSelect.getTitlevalueView().getTag();
        DataMap<String, Object> carInfo = (DataMap<String, Object>) tcvCarcoodSelect.getTitlevalueView().getTag();
        DataMap<String, Object> capInfo = (DataMap<String, Object>) tcvCapTureSelect.getTitlevalueView().getTag();
        HttpParams hps = new HttpParams();
        if (tcvTrailerCarcoodSelect.getVisibility() == View.VISIBLE) {
            DataMap<String, Object> tralierCarInfo = (DataMap<String, Object>) tcvTrailerCarcoodSelect.getTitlevalueView().getTag();
            hps.put("trailerCarId", tralierCarInfo.getAllString("carId"));
            hps.put("trailerCarName", tralierCarInfo.getAllString("carCode"));
            hps.put("trailerCarColor", tralierCarInfo.getAllString("carColor"));
        }
        hps.put("shippingDriverId", Constant.mPreManager.getUserId());
        hps.put("shippingCarId", carInfo.getAllString("carId"));
        hps.put("orderId", tmsOrder.getOrderId().intValue());
        hps.put("shippingFreightTotal", goodsCells.get(1).getLine4().getMessage());
        hps.put("shippingDriverMobile", Constant.mPreManager.getUserMobile());
        // Casts the discharge picker's tag to Integer.
        hps.put("carDischargeLevel", ((Integer) (tcvDischargeLevel.getTitlevalueView().getTag())).intValue());
        // Captain payment sends pay source 2 with the captain's user id. Direct payment sends pay
        // source 1 with the card details, but only after checking that the card belongs to the
        // logged-in user; a mismatch stops the submit.
        if (mCbWhoPay.isChecked()) {
            if (capInfo != null) {
                hps.put("shippingPaySource", 2);
                hps.put("shippingPayUserId", capInfo.getInteger("userId").intValue());
            }
        } else {
            if (bank != null) {
                if (Constant.mPreManager.getUserId() != bank.getInteger("userId").intValue()) {
                    showToast("银行卡与本人不一致，请退出刷新重试！");
                    return;
                }
                hps.put("shippingPaySource", 1);
                hps.put("shippingPayBank", bank.getAllString("bindBankAccount"));
                hps.put("shippingPayCardId", bank.getAllString("bindId"));
                hps.put("shippingPayUserId", bank.getInteger("userId").intValue());
            }
        }
        hps.put("oilGasEnable", tmsOrder.getOilGasEnable());
        // Insurance fields go out only when the estimate text is visible, which loadOrderByCode
        // ties to the order's insure flag; unchecking still sends goodsCost as 0.
        if (mTvInsurancePrice.getVisibility() == View.VISIBLE) {
            hps.put("driverInsureEnable", mCbInsurance.isChecked() ? 1 : 0);
            if (mCbInsurance.isChecked()) {
                hps.put("goodsCost", tmsOrder.getGoodsCost().doubleValue());
            } else {
                hps.put("goodsCost", 0);
            }
        }
        // The comment is sent only when it has text after trimming.
        if (!ViewUtils.getTrimmedText(rvCommentDetail.getValueView()).isEmpty()) {
            hps.put("shippingDesc", ViewUtils.getTrimmedText(rvCommentDetail.getValueView()));
        }
        // Present only when the screen was opened through startBusiness.
        if (getIntent().getStringExtra("businessUserId") != null) {
            hps.put("businessUserId", getIntent().getStringExtra("businessUserId"));
        }
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/order/v1/tmsShipping/saveByQCode").params(hps).execute(new JsonCallback<QueryMsg<Object>>(OrderDetailActivity.this, true) {
            @Override
            public void onCodeError(int code, String message) {
                super.onCodeError(code, message);
            }

            @Override
            public void onToast(String message) {
                super.onToast(message);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<Object>> response, String message) {
                // The button tag picks both the waybill tab named in the text and the event code,
                // 601 when true and 602 when false. The listener ignores isConfirm, so either
                // button posts the event and closes the screen.
                new DisplayedDialog(OrderDetailActivity.this).setNegativeButton("返回").setPositiveButton("确定").setTitle1("运单派送成功，请到 运单-" + ((Boolean) btnSure.getTag() ? "待审核" : "待提货") + " 进行提货吧！").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if ((Boolean) btnSure.getTag()) {
                            EventBus.getDefault().post(new EventMessage(601));
                        } else {
                            EventBus.getDefault().post(new EventMessage(602));
                        }
                        finish();
                    }
                }).show();
            }
        });


    }

    /**
     * Runs the same checks and builds the same fields as submitShipping. The differences are that
     * it also sends logisticsGroupId, always sends the trimmed comment even when empty, never
     * sends businessUserId, and posts to the grab endpoint.
     */
    private void grabShipping() {
        if (goodsCells.size() < 2) {
            showToast("货物信息有误，请退出重试");
            return;
        }
        if (goodsCells.get(1).getLine4().getMessage().isEmpty()) {
            showToast("请输入派车量");
            return;
        }
        if (!(mCbWhoPay.isChecked()) && payInAdvance && tcvBankSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择收款账户");
            return;
        }
        if (tcvCarcoodSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择车辆");
            return;
        }
        if (tcvTrailerCarcoodSelect.getVisibility() == View.VISIBLE && tcvTrailerCarcoodSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择挂车车辆");
            return;
        }
        if (tmsOrder == null) {
            showToast("计划信息有误，请退出重试！");
            return;
        }
        try {
            List<TmsOrderGoods> goods = tmsOrder.getTmsOrderGoodsList();
            double waitQty = 0;
            if (goods != null && goods.size() >= 1) {
                TmsOrderGoods goodsBean = goods.get(0);
                waitQty = goodsBean.getGoodsWaitQty();
            }
            // Same waiting-amount rule as submitShipping: the quantity may equal but not exceed
            // the first goods item's waiting amount.
            if (waitQty < Double.valueOf(goodsCells.get(1).getLine4().getMessage())) {
                if (tmsOrder.getOrderSource() == 4) {
                    showToast("恒达合同量不足！");
                } else {
                    showToast("派单货量应小于计划货量！");
                }
                return;
            }
        } catch (Exception e) {
            showToast("请检查输入货量！");
            return;
        }

        DataMap<String, Object> bank = (DataMap<String, Object>) tcvBankSelect.getTitlevalueView().getTag();
        DataMap<String, Object> carInfo = (DataMap<String, Object>) tcvCarcoodSelect.getTitlevalueView().getTag();
        DataMap<String, Object> capInfo = (DataMap<String, Object>) tcvCapTureSelect.getTitlevalueView().getTag();
        HttpParams hps = new HttpParams();
        if (tcvTrailerCarcoodSelect.getVisibility() == View.VISIBLE) {
            DataMap<String, Object> tralierCarInfo = (DataMap<String, Object>) tcvTrailerCarcoodSelect.getTitlevalueView().getTag();
            hps.put("trailerCarId", tralierCarInfo.getAllString("carId"));
            hps.put("trailerCarName", tralierCarInfo.getAllString("carCode"));
            hps.put("trailerCarColor", tralierCarInfo.getAllString("carColor"));
        }
        hps.put("shippingDriverId", Constant.mPreManager.getUserId());
        hps.put("shippingCarId", carInfo.getAllString("carId"));
        hps.put("orderId", tmsOrder.getOrderId().intValue());
        // Only the grab request carries the order's group id, unboxed from the order.
        hps.put("logisticsGroupId", tmsOrder.getGroupId().intValue());
        hps.put("shippingFreightTotal", goodsCells.get(1).getLine4().getMessage());
        hps.put("shippingDriverMobile", Constant.mPreManager.getUserMobile());
        hps.put("carDischargeLevel", ((Integer) (tcvDischargeLevel.getTitlevalueView().getTag())).intValue());
        if (mCbWhoPay.isChecked()) {
            if (capInfo != null) {
                hps.put("shippingPaySource", 2);
                hps.put("shippingPayUserId", capInfo.getInteger("userId").intValue());
            }
        } else {
            if (bank != null) {
                if (Constant.mPreManager.getUserId() != bank.getInteger("userId").intValue()) {
                    showToast("银行卡与本人不一致，请退出刷新重试！");
                    return;
                }
                hps.put("shippingPaySource", 1);
                hps.put("shippingPayBank", bank.getAllString("bindBankAccount"));
                hps.put("shippingPayCardId", bank.getAllString("bindId"));
                hps.put("shippingPayUserId", bank.getInteger("userId").intValue());
            }
        }
        hps.put("oilGasEnable", tmsOrder.getOilGasEnable());
        if (mTvInsurancePrice.getVisibility() == View.VISIBLE) {
            hps.put("driverInsureEnable", mCbInsurance.isChecked() ? 1 : 0);
            if (mCbInsurance.isChecked()) {
                hps.put("goodsCost", tmsOrder.getGoodsCost().doubleValue());
            } else {
                hps.put("goodsCost", 0);
            }
        }
        // Sent unconditionally, so an empty comment goes out as an empty string.
        hps.put("shippingDesc", ViewUtils.getTrimmedText(rvCommentDetail.getValueView()));
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/order/v1/tmsShipping/appRobShipping").params(hps).execute(new JsonCallback<QueryMsg<Object>>(OrderDetailActivity.this, true) {
            @Override
            public void onCodeError(int code, String message) {
                super.onCodeError(code, message);
            }

            @Override
            public void onToast(String message) {
                super.onToast(message);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<Object>> response, String message) {
                // Same result handling as submitShipping, with the grab success text.
                new DisplayedDialog(OrderDetailActivity.this).setNegativeButton("返回").setPositiveButton("确定").setTitle1("抢单成功，请到 运单-" + ((Boolean) btnSure.getTag() ? "待审核" : "待提货") + " 进行查看吧！").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if ((Boolean) btnSure.getTag()) {
                            EventBus.getDefault().post(new EventMessage(601));
                        } else {
                            EventBus.getDefault().post(new EventMessage(602));
                        }
                        finish();
                    }
                }).show();
            }
        });


    }

    /**
     * Loads the driver's cars with status 1. A car whose isDefault is 1 is inserted at the front,
     * so cars A, B (default) and C arrive as B, A, C; each option keeps the full car DataMap that
     * becomes the picker tag.
     */
    private void loadUserCars(int userId) {
        OkGo.<QueryMsg<List<DataMap<String, Object>>>>get("http://api.freight.example/user/v1/tmsUserCar/myCarList")
                .params("userId", userId)
                .params("status", 1)
                .execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, false) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<List<DataMap<String, Object>>>> response, String message) {

                        for (DataMap<String, Object> userCar : response.body().getData()) {
                            if (userCar.getInteger("isDefault") == 1) {
                                carCodeList.add(0, new CheckBean(userCar.getAllString("carCode"), userCar));
                            } else {
                                carCodeList.add(new CheckBean(userCar.getAllString("carCode"), userCar));
                            }

                        }
                        tcvCarcoodSelect.setListBottomData(carCodeList);

                    }
                });
    }

    /**
     * Same pattern as loadUserCars for trailers, with isFlag 1 moving an entry to the front. The
     * list comes wrapped in ListInfo, so getList supplies the entries.
     */
    private void loadTrailerCars(int userId) {
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://api.freight.example/user/v1/tmsCarTrailerRelation/getCarTrailerByCarIdAndDriverId")
                .params("userId", userId)
                .params("status", 1)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                        for (DataMap<String, Object> trailerCar : response.body().getData().getList()) {
                            if (trailerCar.getInteger("isFlag") == 1) {
                                trailerCarList.add(0, new CheckBean(trailerCar.getAllString("carCode"), trailerCar));
                            } else {
                                trailerCarList.add(new CheckBean(trailerCar.getAllString("carCode"), trailerCar));
                            }
                        }
                        tcvTrailerCarcoodSelect.setListBottomData(trailerCarList);

                    }
                });
    }

    /**
     * Fetches up to 100 bound cards on the first page with both bind-status filters set to 1, for
     * the user id read from loader.
     */
    private void loadBankCards() {
        HttpParams hp = new HttpParams();
        hp.put("page", 1);
        hp.put("rows", 100);
        hp.put("bandBankStatus", 1);
        hp.put("jdBindStatus", 1);
        hp.put("userId", loader.getUserId());
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://api.freight.example/user/v1/tmsUserBindBanks/list")
                .params(hp)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                        List<DataMap<String, Object>> data = response.body().getData().getList();
                        if (data != null && data.size() > 0) {
                            for (DataMap<String, Object> bank : data) {
                                String card = bank.getAllString("bindBankAccount");
                                // Masks the account as its first four and last four characters,
                                // e.g. "1234567890123456" becomes "1234 **** 3456".
                                card = card.substring(0, 4) + " **** " + card.substring(card.length() - 4, card.length());
                                bankCardList.add(new CheckBean(bank.getAllString("bankName") + " " + card, bank));
                            }
                            tcvBankSelect.setListBottomData(bankCardList);
                        } else {
                            // An empty or missing list matters only for advance-pay orders;
                            // otherwise a card is optional and nothing is shown.
                            if (payInAdvance) {
                                noBankCardDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * Loads up to 100 captains the driver has joined, each labeled with a prefix plus the
     * captain's name; the whole captain DataMap becomes the picker tag.
     */
    private void loadCaptains() {
        HttpParams hp = new HttpParams();
        hp.put("driverId", Constant.mPreManager.getUserId());
        hp.put("joinStatus", 1);
        hp.put("carCaptainStatus", 1);
        hp.put("rows", 100);
        hp.put("page", 1);
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://api.freight.example/user/v1/tmsCaptain/driverCaptainList")
                .params(hp)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, false) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                        List<DataMap<String, Object>> data = response.body().getData().getList();
                        for (DataMap<String, Object> captain : data) {
                            captainList.add(new CheckBean("车队长：" + captain.getAllString("carCaptainName"), captain));
                        }
                        tcvCapTureSelect.setListBottomData(captainList);
                    }
                });
    }


    /**
     * The picker that starts image selection; its static imagePath is read back for request code
     * 1000.
     */
    PhotoPickerDialog imagePicker;
    String imagePath;
    DataMap<String, Object> uploadedImage;


    /**
     * Only successful results are handled. Code 100 reads the returned Uri and resolves it to a
     * path, while code 1000 reads the file path stored statically on PhotoPickerDialog; both
     * upload with type 8.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Uri uri = data.getData();
                    imagePath = PhotoPickerDialog.getPathFromUri(this, uri);
                    uploadImage(imagePath, 8);
                    break;
                case 1000:
                    uri = Uri.fromFile(new File(PhotoPickerDialog.imagePath));
                    imagePath = uri.getPath();
                    uploadImage(imagePath, 8);
                    break;
            }
        }
    }

    /**
     * Compresses the image with a limit of 500 and uploads it as multipart params; on success the
     * returned carImage address is stored on the selected car through updateCarImage.
     */
    public void uploadImage(final String imagePath, int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("file", ImageCompressor.compress(imagePath, 500));
        OkGo.<QueryMsg<DataMap<String, Object>>>post("http://api.freight.example/order/v1/pub/upload/upLoadImg")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(OrderDetailActivity.this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        // Besides the base handling, every error and toast message is also shown
                        // here directly.
                        super.onCodeError(code, message);
                        showToast(message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                        showToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        showToast(message);
                        uploadedImage = response.body().getData();
                        updateCarImage(uploadedImage.getAllString("carImage"));
                    }
                });
    }


    /**
     * Needs a car selected in tcvCarcoodSelect, because the car id comes from that picker's tag.
     */
    private void updateCarImage(String imageUrl) {
        DataMap<String, Object> carInfo = (DataMap<String, Object>) tcvCarcoodSelect.getTitlevalueView().getTag();
        HttpParams hp = new HttpParams();
        hp.put("carId", carInfo.getInteger("carId").intValue());
        hp.put("carImage", imageUrl);
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/user/v1/tmsUserCar/updateCarImage")
                .params(hp)
                .execute(new JsonCallback<QueryMsg<Object>>(OrderDetailActivity.this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String message) {
                        // Writes the new image into the cached car DataMap as well, so later reads
                        // of the picker's tag see the uploaded photo without reloading the car
                        // list.
                        showToast("照片上传成功");
                        ((DataMap<String, Object>) tcvCarcoodSelect.getTitlevalueView().getTag()).put("carImage", imageUrl);
                    }
                });

    }

    /**
     * Requests the QR content for a shipping id; the content arrives in the response message, and
     * a null or empty message shows a toast instead of the dialog.
     */
    private void loadShippingQrCode(int shippingId) {
        OkGo.<QueryMsg<DataMap<String, Object>>>get("http://api.freight.example/order/v1/tmsShipping/getShippingQRCode")
                .params("shippingId", shippingId)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(OrderDetailActivity.this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            qrCodeDialog.showQrCode(response.body().getMessage());
                        } else {
                            showToast(message);
                        }
                    }
                });

    }

    QrCodeDialog qrCodeDialog;

    /**
     * Runs on the main thread for every EventMessage; only code 2010 matters here, and it repeats
     * the contract check so contractUrl can be filled without reopening the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        if (event.getCode() == 2010) {
            checkContractStatus();
        }
    }

    /**
     * Turns null into an empty string and anything else into its string form by concatenation,
     * e.g. 12.5 becomes "12.5".
     */
    public String toSafeString(Object content) {
        return content == null ? "" : content + "";
    }


    /**
     * Opens detail mode; the shipping argument must be JSON that Gson can map to OrderBean.
     */
    public static void startDetail(Activity act, String shipping) {
        Intent intent;
        intent = new Intent(act, OrderDetailActivity.class);
        intent.putExtra("mlistbean", shipping);
        intent.putExtra("isdetail", true);
        act.startActivity(intent);
    }

    /**
     * Opens confirm mode for a scanned code; isgrab stays false, so confirming calls
     * submitShipping.
     */
    public static void startConfirm(Activity act, String qcode) {
        Intent intent;
        intent = new Intent(act, OrderDetailActivity.class);
        intent.putExtra("isdetail", false);
        intent.putExtra("qrCood", qcode);
        act.startActivity(intent);
    }

    /**
     * Same as startConfirm but sets isgrab, which changes the title to the grab title and routes
     * confirmation to grabShipping.
     */
    public static void startGrab(Activity act, String qcode) {
        Intent intent;
        intent = new Intent(act, OrderDetailActivity.class);
        intent.putExtra("isdetail", false);
        intent.putExtra("qrCood", qcode);
        intent.putExtra("isgrab", true);
        act.startActivity(intent);
    }
    /**
     * Confirm mode with an extra businessUserId, which submitShipping adds to its request whenever
     * the extra is non-null.
     */
    public static void startBusiness(Activity act, String qcode, String userId) {
        Intent intent;
        intent = new Intent(act, OrderDetailActivity.class);
        intent.putExtra("isdetail", false);
        intent.putExtra("qrCood", qcode);
        intent.putExtra("businessUserId", userId);
        act.startActivity(intent);
    }

}

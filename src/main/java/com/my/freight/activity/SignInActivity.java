/*
 * Runs a driver check-in screen for a shipment: it shows driver, car and address details, and then
 * shows either the server's queue status or a form for car type, dimensions and lace positions
 * that is posted to a sign endpoint. The intent's "mlistbean" JSON is decoded in initViews into
 * either an OrderBean or a DataMap, depending on the "istms" flag, and initView then reads
 * whichever of the two is non-null. The form's values pass through submitSignIn's checks before
 * any request is sent. A successful submit posts EventMessage 908 on the default EventBus.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.AddLaJinAdapter;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.bean.OrderBean;
import com.my.freight.bean.SelectBean;

import common.DataMap;
import common.EventMessage;

import app.util.ViewUtils;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import inputfilter.AmountInputFilter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

/**
 * Sets up parsing, filters and the lace list in initViews, then fills the screen in initView; the
 * two click targets route through onClick.
 */
public class SignInActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_name_signin)
    TextView tvNameSignin;
    @BindView(R.id.tv_phone_signin)
    TextView tvPhoneSignin;
    @BindView(R.id.tv_carcode_signin)
    TextView tvCarcodeSignin;
    @BindView(R.id.tv_time_signin)
    TextView tvTimeSignin;
    @BindView(R.id.tv_queue_number)
    TextView tvQueueNumber;
    @BindView(R.id.tv_address_signin)
    TextView tvAddressSignin;
    @BindView(R.id.tb_carcolor_from)
    TextView tbCarcolorFrom;
    @BindView(R.id.tv_car_length)
    TitleRowEditText tvCarLength;
    @BindView(R.id.tv_car_width)
    TitleRowEditText tvCarWidth;
    @BindView(R.id.tv_car_height)
    TitleRowEditText tvCarHeight;
    @BindView(R.id.tv_carhead_length)
    TitleRowEditText tvCarheadLength;
    @BindView(R.id.rv_lajin_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.ll_shenfen_layout)
    LinearLayout llShenfenLayout;
    @BindView(R.id.tv_carcolor_from)
    TextView tvCarType;

    @BindView(R.id.ll_input_layout)
    LinearLayout llInputLayout;
    @BindView(R.id.rl_queuemsg_layout)
    RelativeLayout rlQueuemsgLayout;
    @BindView(R.id.tv_queue_num)
    TextView tvQueueNum;
    @BindView(R.id.ll_queue_layout)
    LinearLayout llQueueLayout;
    /**
     * Receives the same list instance as lajinList, so the rows it displays are the entries that
     * submitSignIn validates and sends.
     */
    AddLaJinAdapter adapter;
    ArrayList<SelectBean> lajinList;
    /**
     * initViews assigns only one of signInfo and order, chosen by the "istms" extra; the other
     * stays null and its branch in initView is skipped.
     */
    DataMap<String, Object> signInfo;
    OrderBean order;
    /**
     * Queue-status dialog, created once and reused by querySignStatus; its listener finishes the
     * activity whichever button is pressed.
     */
    DisplayedDialog dialog;

    /**
     * Built lazily on the first car-type click and reused after that.
     */
    private OptionsPickerView pickerView;
    /**
     * Filled in initView; an entry's name becomes the car-type label and its value becomes the tag
     * that submitSignIn sends as carType.
     */
    private ArrayList<SelectBean> carTypeList = new ArrayList<>();

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews() {
        super.initViews();
        setToolbarTitle("签到");
        // The extra defaults to true when absent, so an intent without "istms" is decoded as an
        // OrderBean.
        if (getIntent().getBooleanExtra("istms", true)) {
            Gson gson = new Gson();
            order = gson.fromJson(getIntent().getExtras().getString("mlistbean"), OrderBean.class);
        } else {
            // The anonymous TypeToken subclass keeps the generic DataMap<String, Object> type so
            // JsonUtils can decode into it.
            signInfo = JsonUtils.fromJson(getIntent().getStringExtra("mlistbean"), new TypeToken<DataMap<String, Object>>() {
            }.getType());
        }
        
        // The confirm flag is ignored, so "取消" and "我知道了" both close the screen.
        dialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("我知道了").setTitle1("点击签到即可进行入场排队！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                finish();
            }
        });
        // One filter instance is shared by all four dimension fields; a value over 100.0 brings up
        // the "输入超限" limit dialog.
        AmountInputFilter removeZeroFilter = new AmountInputFilter(100.0, false);
        removeZeroFilter.setupLimitDialog(this, 100.0, "输入超限", null);
        tvCarLength.setFilters(removeZeroFilter);
        // Number keyboard with a decimal point; the typed text is parsed with Double.valueOf at
        // submit time.
        tvCarLength.getValueView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        tvCarWidth.setFilters(removeZeroFilter);
        tvCarHeight.setFilters(removeZeroFilter);
        tvCarheadLength.setFilters(removeZeroFilter);
        tvCarWidth.getValueView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tvCarHeight.getValueView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tvCarheadLength.getValueView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Starts empty; submitSignIn refuses to send until at least one lace entry exists.
        lajinList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new AddLaJinAdapter(this, lajinList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The values "0" and "1" are what the server receives as carType for these two entries.
        carTypeList.add(new SelectBean("自卸车", "0"));
        carTypeList.add(new SelectBean("半挂车", "1"));
        if (order != null) {
            tvNameSignin.setText("姓名：" + order.getShippingDriverName());
            tvPhoneSignin.setText("手机号：" + order.getShippingDriverMobile());
            tvCarcodeSignin.setText("车牌号：" + order.getShippingCarCode());
            // Status 0 shows the loading address and status 1 the unloading address; any other
            // status leaves the address text unchanged.
            if (order.getShippingStatus() == 0) {
                tvAddressSignin.setText("装货详细地址：" + order.getShippingLoadAddress());
            } else if (order.getShippingStatus() == 1) {
                tvAddressSignin.setText("卸货详细地址：" + order.getShippingUnloadAddress());
            }

            // thirdSignStatus 1 means the queue view is shown and the form hidden; otherwise the
            // form is shown, with hyFlag 2 relabelling the button and hyFlag 3 switching back to
            // the queue view.
            if (order.getThirdSignStatus() == 1) {
                querySignStatus(order.getShippingDriverMobile(), order.getShippingCarCode());
                rlQueuemsgLayout.setVisibility(View.VISIBLE);
                llInputLayout.setVisibility(View.GONE);
                sure.setVisibility(View.GONE);
            } else {
                rlQueuemsgLayout.setVisibility(View.GONE);
                llInputLayout.setVisibility(View.VISIBLE);
                sure.setVisibility(View.VISIBLE);
                if (order.getHyFlag()==2){
                    sure.setText("采样");
                }else if (order.getHyFlag()==3){
                    querySignStatus(order.getShippingDriverMobile(), order.getShippingCarCode());
                    rlQueuemsgLayout.setVisibility(View.VISIBLE);
                    llInputLayout.setVisibility(View.GONE);
                    sure.setVisibility(View.GONE);
                }
            }

        }
        // For the DataMap path, only sellStatus 3 can show the form; any other value goes straight
        // to the queue query and view.
        if (signInfo != null) {
            tvNameSignin.setText("姓名：" + signInfo.getAllString("driverName"));
            tvPhoneSignin.setText("手机号：" + signInfo.getAllString("driverPhone"));
            tvCarcodeSignin.setText("车牌号：" + signInfo.getAllString("licenseNumber"));
            tvAddressSignin.setText("装货详细地址：" + signInfo.getAllString("startPlaceName"));
            // Within sellStatus 3, hyFlag plays the same role as on the OrderBean path: 2 relabels
            // the button to "采样" and 3 shows the queue instead of the form.
            if (signInfo.getInteger("sellStatus") == 3) {
                rlQueuemsgLayout.setVisibility(View.GONE);
                llInputLayout.setVisibility(View.VISIBLE);
                sure.setVisibility(View.VISIBLE);
                if (signInfo.getInteger("hyFlag")==2){
                    sure.setText("采样");
                }else if (signInfo.getInteger("hyFlag")==3){
                    querySignStatus(signInfo.getAllString("driverPhone"), signInfo.getAllString("licenseNumber"));
                    rlQueuemsgLayout.setVisibility(View.VISIBLE);
                    llInputLayout.setVisibility(View.GONE);
                    sure.setVisibility(View.GONE);
                }
            } else {
                querySignStatus(signInfo.getAllString("driverPhone"), signInfo.getAllString("licenseNumber"));
                rlQueuemsgLayout.setVisibility(View.VISIBLE);
                llInputLayout.setVisibility(View.GONE);
                sure.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.sure, R.id.tv_carcolor_from})
    public void onClick(View view) {
        // Both ids are bound to this method by the generated view binding.
        switch (view.getId()) {
            case R.id.sure:
                submitSignIn();
                break;
            case R.id.tv_carcolor_from:
                // setPicker is applied on every open, so the picker always shows the current
                // carTypeList.
                if (pickerView != null) {
                    pickerView.setPicker(carTypeList);
                    pickerView.show();
                } else {
                    initPickerView();
                    pickerView.setPicker(carTypeList);
                    pickerView.show();
                }
                break;
        }
    }

    // Loads the queue number, sign time and sign number for the driver's car
    private void querySignStatus(String phone, String carCode) {
        // Queries by the driver's phone and car code; the result fills the queue number, sign time
        // and sign number views.
        HttpParams params = new HttpParams();
        params.put("driverPhone", phone);
        params.put("carCode", carCode);
        OkGo.<QueryMsg<DataMap<String, Object>>>get("http://api.example/order/v1/tmsShipping/findShippingSignStatus").params(params).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {

            @Override
            public void onCodeError(int errcode, String errmsg) {
                super.onCodeError(errcode, errmsg);
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                // When the body has no data, none of the views or the dialog are touched.
                DataMap<String, Object> object = response.body().getData();
                if (object != null) {
                    // Any resCode other than "4" shows resMessage in the shared dialog, which
                    // finishes the screen when closed; the queue fields are filled either way. For
                    // example, resCode "4" fills the fields silently.
                    if (!object.getAllString("resCode").equals("4")){
                        dialog.setTitle1(object.getAllString("resMessage"));
                        dialog.show();
                    }
                    
                    tvQueueNum.setText(object.getAllString("num"));
                    tvTimeSignin.setText("签到日期：" + object.getAllString("signTime"));
                    tvQueueNumber.setText("排队编号：" + object.getAllString("signNumber"));
                }

            }
        });
    }

    private void submitSignIn() {
         // Checks run in order: car-type tag, then the four dimension fields, where && stops at
         // the first field for which showHintIfEmpty returns true. The tag is set only by a picker
         // selection, so a car type must have been chosen.
         if (tvCarType.getTag()==null) {
            showToast("请选择车型");
        }else if (!ViewUtils.showHintIfEmpty(tvCarLength.getValueView()) &&
                !ViewUtils.showHintIfEmpty(tvCarWidth.getValueView()) &&
                !ViewUtils.showHintIfEmpty(tvCarHeight.getValueView()) &&
                !ViewUtils.showHintIfEmpty(tvCarheadLength.getValueView())) {
            // An empty lace list skips all further checks and shows "请添加拉筋位置".
            if (lajinList.size() != 0) {
                for (SelectBean selectBean : lajinList) {
                    // A single blank lace entry aborts the whole submit.
                    if (selectBean.getValue() == null || selectBean.getValue().isEmpty()) {
                        showToast("拉筋位置请填写");
                        return;
                    }
                }
                // Parses the four dimensions up front so that malformed text stops here with a
                // toast before any map is built; the same parsing repeats when the map is filled.
                try {
                    Double.valueOf(ViewUtils.getTrimmedText(tvCarLength.getValueView()));
                    Double.valueOf(ViewUtils.getTrimmedText(tvCarWidth.getValueView()));
                    Double.valueOf(ViewUtils.getTrimmedText(tvCarHeight.getValueView()));
                    Double.valueOf(ViewUtils.getTrimmedText(tvCarheadLength.getValueView()));
                } catch (Exception e) {
                    showToast("数据填写异常");
                    return;
                }


                DataMap<String, Object> signMap = new DataMap<>();
                // This read defaults to false, so signType is 1 only when the "istms" extra is
                // present and true.
                signMap.put("signType", getIntent().getBooleanExtra("istms", false) ? 1 : 2);
                String lajinS = "";

                // Comma-separated lace positions, each multiplied by 1000
                for (SelectBean selectBean : lajinList) {
                    // Each value is scaled as a double and appended with a trailing comma; for
                    // example, entries "1.5" and "2" build "1500.0,2000.0,".
                    try {
                        Double mdouble = Double.valueOf(selectBean.getValue());
                        lajinS += (mdouble * 1000f) + ",";
                    } catch (Exception e) {
                        showToast("拉筋数据填写异常");
                        return;
                    }
                }

                // At least one "x," was appended because the list is non-empty, so removing the
                // last character always drops exactly the trailing comma, giving "1500.0,2000.0"
                // in the example.
                signMap.put("carLace", lajinS.substring(0, lajinS.length() - 1));

                // The OrderBean path sends its shipping id; the DataMap path sends waybillId as
                // shippingId and adds stationId.
                if (getIntent().getBooleanExtra("istms", true)) {
                    signMap.put("shippingId", order.getShippingId());
                    signMap.put("hyFlag", order.getHyFlag());
                } else {
                    signMap.put("shippingId", signInfo.getAllString("waybillId"));
                    signMap.put("stationId", signInfo.getAllString("stationId"));
                    signMap.put("hyFlag", signInfo.getInteger("hyFlag"));
                }
                // Read from static fields of Constant at the moment of submission.
                signMap.put("lon", Constant.upLon);
                signMap.put("lat", Constant.upLat);
                // The tag holds the selected entry's value, "0" or "1".
                signMap.put("carType", (String) tvCarType.getTag());
                // Dimensions are scaled by 1000 like the lace positions; for example, "12.5" is
                // sent as 12500.0.
                signMap.put("carLength", Double.valueOf(ViewUtils.getTrimmedText(tvCarLength.getValueView())) * 1000);
                signMap.put("carWidth", Double.valueOf(ViewUtils.getTrimmedText(tvCarWidth.getValueView())) * 1000);
                signMap.put("carHeight", Double.valueOf(ViewUtils.getTrimmedText(tvCarHeight.getValueView())) * 1000);
                signMap.put("carheadLength", Double.valueOf(ViewUtils.getTrimmedText(tvCarheadLength.getValueView())) * 1000);
                // The map is sent as a JSON body; the response message is shown in a new result
                // dialog.
                OkGo.<QueryMsg<Object>>post("http://api.example/order/v1/tmsShipping/shippingSign").upJson(JsonUtils.toJson(signMap)).execute(new JsonCallback<QueryMsg<Object>>(this, true) {

                    @Override
                    public void onCodeError(int errcode, String errmsg) {
                        super.onCodeError(errcode, errmsg);

                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        // A separate dialog from the queue one: event 908 is posted whichever
                        // button is pressed, but only the confirm button finishes the screen.
                        new DisplayedDialog(SignInActivity.this).setNegativeButton("取消").setPositiveButton("确定").setTitle1(msg).setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                EventBus.getDefault().post(new EventMessage(908));
                                if (confirm) {
                                    finish();
                                }
                            }
                        }).show();
                    }
                });
            } else {
                showToast("请添加拉筋位置");
            }
        }
    }

    /**
     * Builds the car-type picker with a custom layout whose own confirm and cancel views replace
     * the defaults; it cannot be dismissed by tapping outside.
     */
    private void initPickerView() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes carTypeList; its name becomes the visible text and its value
                // the tag checked in submitSignIn.
                tvCarType.setText(carTypeList.get(options1).getName());
                tvCarType.setTag(carTypeList.get(options1).getValue());
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel selection to the
                        // OnOptionsSelectListener above before the picker closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });

            }
        }).setOutSideCancelable(false)
                .setCyclic(false)
                .setBgColor(Color.parseColor("#00000000"))
                .build();
    }

    /**
     * orderbean must be JSON for an OrderBean when istms is true, or for a DataMap with keys such
     * as driverName, driverPhone and licenseNumber when it is false.
     */
    public static void start(Activity activity, String orderbean, boolean istms) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("mlistbean", orderbean);
        intent.putExtra("istms", istms);
        activity.startActivity(intent);
    }
}

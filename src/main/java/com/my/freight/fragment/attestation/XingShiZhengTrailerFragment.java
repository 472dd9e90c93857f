/*
 * Collects a trailer's driving-license details, either typed in or filled from photo uploads, and
 * submits them. When a front, back or car photo is picked, onActivityResult routes the file
 * through setImagePath to uploadImage, and applyUploadResult copies the server's returned fields
 * into the form. When the user leaves a 7-character plate number, queryCarByCode looks the car up;
 * bindDialog then offers to bind it instead of adding it. submitCarInfo validates the form and
 * either posts an update, when trailerData was supplied through setMapData, or hands the
 * parameters to requestListener. currentViewId and the tags of the two dialogs are shared state
 * that steers each callback. setMapData has to run before initViews, because initViews fixes the
 * result dialog's title and initData reads trailerData.
 */
package com.my.freight.fragment.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.bean.SelectBean;
import com.my.freight.callback.MapBooleanCallback;
import com.my.freight.callback.ResponseCallback;
import com.my.freight.callback.ResultCallback;
import com.my.freight.newactivity.PhotoPickerDialog;
import com.my.freight.view.PhotoGroupView;

import app.util.AssetReader;
import app.util.DateFormatter;
import app.util.ImageCompressor;
import app.util.NumberFormatUtils;
import app.util.ViewUtils;

import app.util2.StringFormatter;

import common.DataMap;
import common.EventMessage;

import http.request.JsonCallback;
import http.model.QueryMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import view.MyEditText2;
import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

//挂车行驶证认证
public class XingShiZhengTrailerFragment extends BaseFragment implements MapBooleanCallback {

    //车牌号
    @BindView(R.id.tv_car_num)
    MyEditText2 tvCarNum;
    //行驶证图片（正面）
    @BindView(R.id.pv_vehicle_front)
    PhotoGroupView imgPvVehicleFront;
    //行驶证图片（背面）
    @BindView(R.id.pv_vehicle_back)
    PhotoGroupView imgPvVehicleBack;
    //车头图片
    @BindView(R.id.pv_car_front)
    PhotoGroupView imgCarFront;
    //车主
    @BindView(R.id.tv_car_owner)
    TitleRowEditText tvCarOwner;
    //车辆性质
    @BindView(R.id.tv_car_nature)
    TitleRowEditText tvCarNature;
    //车辆VIN码
    @BindView(R.id.tv_car_vin)
    TitleRowEditText tvCarVin;
    //发证机关
    @BindView(R.id.tv_car_office)
    TitleRowEditText tvCarOffice;
    //注册日期
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    //发证日期
    @BindView(R.id.tv_sent_certificate_time)
    TextView tvSentCertificateTime;
    //核定载质量
    @BindView(R.id.tv_car_sure_weight)
    TitleRowEditText tvCarSureWeight;
    //总质量
    @BindView(R.id.tv_car_weight)
    TitleRowEditText tvCarWeight;
    //车牌颜色
    @BindView(R.id.tv_carcolor_from)
    TextView tvCarcolor;
    //车辆类型
    @BindView(R.id.tv_cartype_from)
    TextView tvCartype;
    //能源种类
    @BindView(R.id.tv_energy_from)
    TextView tvEnergy;
    //外廓尺寸
    @BindView(R.id.tv_car_size)
    TitleRowEditText tvCarSize;
    //完成添加
    @BindView(R.id.sure)
    TextView sure;
    //车头图片提示布局
    @BindView(R.id.ll_carphoto_hint)
    LinearLayout mCarPhotoHint;
    //车头图片布局
    @BindView(R.id.ll_carphoto_layout)
    LinearLayout mCarPhotoLayout;

    //行驶证地址
    private String frontImagePath;
    /**
     * Local paths of the last picked back-side and car-front files. applyUploadResult shows them
     * once the upload succeeds, and clearImagePath resets them to "" when it fails.
     */
    private String backImagePath;
    private String carImagePath;
    //车辆时间选择器
    TimePickerView timePicker;
    //车牌颜色
    private ArrayList<SelectBean> colorList = new ArrayList<>();
    //车辆类型
    private ArrayList<SelectBean> carTypeList = new ArrayList<>();
    //能源类型
    private ArrayList<SelectBean> energyList = new ArrayList<>();
    //自定义选择器
    private OptionsPickerView optionsPicker;
    //当前点击的是哪个view,由于3个选择器使用同一个对象，所以需要判断是谁点击的
    private int currentViewId;
    //行驶证正反面上传图片数据,车头照片
    DataMap<String, Object> frontData, backData, carImageData;

    /**
     * Optional receiver notified when the success dialog closes. It gets onError(1, plate) for a
     * newly added car, or updateFragmentData(found data) for a car that was bound. Every call is
     * null-checked.
     */
    ResultCallback scrollListener;

    /**
     * 校验输入并提交车辆信息
     */
    private void submitCarInfo() {
        // Checks run in a fixed order and stop at the first failure. The photos come first, then
        // each text field through showHintIfEmpty, whose && chain stops at the first empty field
        // so only that field's hint appears.
        if (frontData == null) {
            showToast("请认证行驶证正面");
        } else if (backData == null) {
            showToast("请认证行驶证背面");
        } else if (!ViewUtils.showHintIfEmpty(tvCarNum) && !ViewUtils.showHintIfEmpty(tvCarOwner.getValueView()) && !ViewUtils.showHintIfEmpty(tvCarNature.getValueView())
                && !ViewUtils.showHintIfEmpty(tvCarVin.getValueView()) && !ViewUtils.showHintIfEmpty(tvCarOffice.getValueView()) && !ViewUtils.showHintIfEmpty(tvRegisterTime)
                && !ViewUtils.showHintIfEmpty(tvSentCertificateTime) && !ViewUtils.showHintIfEmpty(tvCarSureWeight.getValueView())
                && !ViewUtils.showHintIfEmpty(tvCarWeight.getValueView()) && !ViewUtils.showHintIfEmpty(tvCarSize.getValueView())) {
            // The picker views keep their submitted code in the tag, not in the text. A null tag
            // means no value was ever chosen. fillCarInfo(null) presets color and type but not
            // energy, so energy must come from the picker or from a back-side upload.
            if (tvCarcolor.getTag() == null) {
                showToast("请选择车牌颜色");
            } else if (tvCartype.getTag() == null) {
                showToast("请选择车辆类型");
            } else if (tvEnergy.getTag() == null) {
                showToast("请选择能源类型");
            } else {
                HttpParams params = new HttpParams();
                params.put("type", "tmsUserCar");
                params.put("userId", loader.getUserId());//用户id
                // A group id of -1 or lower is treated as "no fleet", so the key is left out
                // entirely.
                if (loader.getGroupId() > -1) {
                    params.put("groupId", loader.getGroupId());//车队ID
                }


                // A non-null trailerData means the form is editing an existing trailer, so the
                // request is sent with type "icredit" and that record's carId.
                if (trailerData != null) {
                    params.put("type", "icredit");
                    params.put("carId", trailerData.getInteger("carId"));// 车辆ID
                }
                // The car-photo section becomes visible only in fillCarInfo, and only after
                // carImageData has been created there. A visible layout therefore means
                // carImageData is non-null here.
                if (mCarPhotoLayout.getVisibility() == View.VISIBLE) {
                    params.put("carImage", carImageData.getAllString("carImage"));// 车辆照片
                }
                // The image values come from the upload responses or the seeded maps, not from the
                // local file paths.
                params.put("carDrivingImage", frontData.getAllString("carDrivingImage"));// 行驶证正面图片
                params.put("carDrivingImageSubface", backData.getAllString("carDrivingImageSubface"));// 行驶证背面图片
                params.put("carCode", ViewUtils.getTrimmedText(tvCarNum));//车牌号
                params.put("carOwner", ViewUtils.getTrimmedText(tvCarOwner.getValueView()));//车主
                params.put("carColor", tvCarcolor.getTag().toString());//车牌照颜色
                // The same vehicle-type code from the tag is sent under both carModel and
                // motCarPlatetypeCode.
                params.put("carModel", tvCartype.getTag().toString());//车辆类型
                params.put("motCarPlatetypeCode", tvCartype.getTag().toString());//车辆类型
                params.put("carEnergyType", tvEnergy.getTag().toString());//能源种类
                params.put("carProperty", ViewUtils.getTrimmedText(tvCarNature.getValueView()));//车辆性质
                params.put("carWeight", ViewUtils.getTrimmedText(tvCarWeight.getValueView()));//总质量
                params.put("carDrivingSsuedBy", ViewUtils.getTrimmedText(tvCarOffice.getValueView()));//发证机关
                params.put("carLength", ViewUtils.getTrimmedText(tvCarSize.getValueView()));//车辆尺寸
                params.put("carLoad", ViewUtils.getTrimmedText(tvCarSureWeight.getValueView()));//核定载质量
                // The dates are read from the text, which the time picker and fillCarInfo both
                // write in the DateFormatter format.
                params.put("carDrivingRegistDate", ViewUtils.getTrimmedText(tvRegisterTime));//注册日期
                params.put("carDrivingIssueDate", ViewUtils.getTrimmedText(tvSentCertificateTime));//发证日期
                params.put("carVin", ViewUtils.getTrimmedText(tvCarVin.getValueView()));//车辆VIN码

                // An existing trailer is posted straight to the update endpoint. A new car is
                // handed to requestListener, which must already be set because it is called
                // without a null check.
                if (trailerData != null) {
                    params.put("type", "icredit");
                    params.put("carId", trailerData.getInteger("carId"));// 车辆ID
                    OkGo.<QueryMsg<HashMap<String, Object>>>post("http://server.example/user/v1/tmsUserCarTrailer/update")
                            .params(
                                    params
                            ).execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                        @Override
                        public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                            // On success the user is marked as car-verified. The non-null tag on
                            // resultDialog also makes the plate focus listener stop issuing
                            // lookups from now on.
                            loader.setVerifyCar(true);
                            resultDialog.setTag("不重复请求，无用字符串");
                            resultDialog.show();
                        }

                        @Override
                        public void onCodeError(int code, String message) {
                            super.onCodeError(code, message);
                            showToast(message);
                        }

                        @Override
                        public void onToast(String msg) {
                            super.onToast(msg);
                            showToast(msg);
                        }
                    });
                } else {
                    // The caller of setFragHttpMapListener carries out the add request with these
                    // parameters.
                    requestListener.onResponse(params);
                }
            }
        }


    }

    /**
     * 根据车牌号查询车辆
     */
    private void queryCarByCode(String carCode) {
        // Null or empty plate numbers are ignored, so no request is sent.
        if (carCode == null || carCode.isEmpty()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("carCode", carCode);
        OkGo.<QueryMsg<DataMap<String, Object>>>get("http://server.example/user/v1/tmsUserCar/findByCardCode")
                .params(
                        params
                ).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), false) {
            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                // The found car's data is stored as bindDialog's tag. A non-null tag blocks
                // further lookups, turns the submit button into a bind action, and makes the
                // success dialog report updateFragmentData.
                DataMap<String, Object> parentData = response.body().data;
                bindDialog.setTag(parentData);
                bindDialog.show();
            }

            // Lookup failures are swallowed on purpose, leaving the form open for manual entry
            // without any message.
            @Override
            public void onCodeError(int code, String message) {

            }

            // Toast messages from the lookup are suppressed for the same reason.
            @Override
            public void onToast(String msg) {

            }
        });
    }

    /**
     * 绑定车辆
     */
    private void bindCar(String carId) {
        // carId comes from the looked-up record's "carId" as a string. Success is handled exactly
        // like a successful update.
        HttpParams params = new HttpParams();
        params.put("carId", carId);
        params.put("userId", loader.getUserId());
        OkGo.<QueryMsg<DataMap<String, Object>>>post("http://server.example/user/v1/tmsUserCar/driverBindCar")
                .params(
                        params
                ).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                loader.setVerifyCar(true);
                resultDialog.setTag("不重复请求，无用字符串");
                resultDialog.show();
            }

            @Override
            public void onCodeError(int code, String message) {
                // Bind errors are shown as toasts after the base callback runs.
                super.onCodeError(code, message);
                showToast(message);
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
                showToast(msg);
            }
        });
    }

    /**
     * 成功绑定对话窗口
     */
    DisplayedDialog resultDialog;
    /**
     * 车辆存在 直接绑定窗口
     */
    DisplayedDialog bindDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xingshizheng_trailer;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //初始化时间选择器
        PickerOptions builder = new PickerOptions(2);
        // One time picker serves both date fields. The target view is passed in at show() time and
        // comes back as v in onTimeSelect.
        builder.context = getActivity();
        builder.textContentCancel = "取消";

        builder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates later than now are rejected with a toast, and the field keeps its previous
                // value.
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                } else {
                    // The formatted date is written to both the text and the tag of the target
                    // view. submitCarInfo reads the text.
                    String time = DateFormatter.format(date);
                    if (v instanceof TextView) {
                        ((TextView) v).setText(time);
                        v.setTag(time);
                    }
                }
            }
        };
        timePicker = new TimePickerView(builder);
        timePicker.setTitleText("请选择时间");
        //初始化列表数据
        colorList.addAll(loadSelectList("color.json"));
        carTypeList.addAll(loadSelectList("cartype.json"));
        energyList.addAll(loadSelectList("carenergy.json"));
        //保存成功对话窗口
        resultDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定").setTitle1(trailerData == null ? "添加车辆成功!" : "信息更新成功").setOnListener(new view.dialog.DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                sure.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventMessage(2008));
                EventBus.getDefault().post(new EventMessage(400));
                // A null bindDialog tag means the car was newly added rather than bound, so only
                // the plate number is reported.
                if (bindDialog.getTag() == null) {
                    if (scrollListener != null) {
                        scrollListener.onError(1, ViewUtils.getTrimmedText(tvCarNum));
                    }
                } else {
                    if (scrollListener != null) {
                        DataMap<String, Object> parentData = (DataMap<String, Object>) bindDialog.getTag();
                        scrollListener.updateFragmentData(parentData);
                    }
                }
            }
        });


        //车辆存在直接绑定
        bindDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("绑定").setTitle1("车辆在平台已经存在，无须添加信息，就可直接绑定!").setOnListener(new view.dialog.DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                DataMap<String, Object> parentData = (DataMap<String, Object>) bindDialog.getTag();
                //确定绑定并且填充车辆信息
                if (confirm) {
                    fillCarInfo(parentData);
                    bindCar(parentData.getAllString("carId"));
                } else {
                    fillCarInfo(parentData);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // trailerData is null when adding a car, and fillCarInfo then applies the defaults.
        fillCarInfo(trailerData);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvCarNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A lookup fires only when focus leaves the plate field and the trimmed plate is
                // exactly 7 characters. For example, "ABC1234" qualifies but "ABC123" does not.
                // Both dialog tags must still be null and the form must not be editing an existing
                // trailer.
                if (!hasFocus && tvCarNum != null && !ViewUtils.getTrimmedText(tvCarNum).isEmpty() && ViewUtils.getTrimmedText(tvCarNum).length() == 7 &&
                        (bindDialog.getTag() == null && resultDialog.getTag() == null) && trailerData == null) {
                    queryCarByCode(ViewUtils.getTrimmedText(tvCarNum));
                }
            }
        });
        // Each photo view reports its id before the picker opens. setImagePath later uses that id
        // to decide which slot receives the returned image.
        imgPvVehicleFront.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int resId) {
                currentViewId = resId;
            }
        });
        imgPvVehicleBack.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int resId) {
                currentViewId = resId;
            }
        });
        imgCarFront.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int resId) {
                currentViewId = resId;
            }
        });
    }

    /**
     * 填充车辆信息到界面
     */
    public void fillCarInfo(DataMap<String, Object> parentData) {
        // Any loaded data locks the plate number. A confirmStatus of 1 makes every field read-only
        // and hides submit; any other status keeps the fields editable and relabels submit as an
        // update.
        if (parentData != null) {
            tvCarNum.setFocusable(false);
            if (parentData.getInteger("confirmStatus") == 1) {
                tvCarOwner.setIsInput(false);
                tvCarNature.setIsInput(false);
                tvCarVin.setIsInput(false);
                tvCarOffice.setIsInput(false);
                tvSentCertificateTime.setClickable(false);
                tvRegisterTime.setClickable(false);
                tvCarSureWeight.setIsInput(false);
                tvCarWeight.setIsInput(false);
                tvCarcolor.setClickable(false);
                tvCartype.setClickable(false);
                tvEnergy.setClickable(false);
                tvCarSize.setIsInput(false);
                sure.setVisibility(View.GONE);
            } else {
                tvCarOwner.setIsInput(true);
                tvCarNature.setIsInput(true);
                tvCarVin.setIsInput(true);
                tvCarOffice.setIsInput(true);
                tvSentCertificateTime.setClickable(true);
                tvRegisterTime.setClickable(true);
                tvCarSureWeight.setIsInput(true);
                tvCarWeight.setIsInput(true);
                tvCarcolor.setClickable(true);
                tvCartype.setClickable(true);
                tvEnergy.setClickable(true);
                tvCarSize.setIsInput(true);
                sure.setText("更新车辆信息");
                sure.setVisibility(View.VISIBLE);
            }
            // Each loop keeps the name of the last entry whose value equals the stored code. For
            // example, if carColor is "2" and the color list maps "2" to "黄色", color becomes "黄色".
            // With no match it stays null and "暂无" is shown.
            String color = null, cartype = null, energy = null;
            //车辆信息
            for (int i = 0; i < colorList.size(); i++) {
                color = colorList.get(i).getValue().equals(parentData.getAllString("carColor")) ? colorList.get(i).getName() : color;
            }
            for (int i = 0; i < carTypeList.size(); i++) {
                cartype = carTypeList.get(i).getValue().equals(parentData.getAllString("carModel")) ? carTypeList.get(i).getName() : cartype;
            }
            for (int i = 0; i < energyList.size(); i++) {
                energy = energyList.get(i).getValue().equals(parentData.getAllString("carEnergyType")) ? energyList.get(i).getName() : energy;
            }
            tvCarNum.setText(parentData.getAllString("carCode"));
            // Confirmed records show their images and values read-only. Unconfirmed ones seed
            // frontData and backData with the existing image URLs, so submitCarInfo's photo checks
            // pass without a new upload.
            if (parentData.getInteger("confirmStatus") == 1) {
                imgPvVehicleFront.setImage(parentData.getAllString("carDrivingImage"), false);
                imgPvVehicleBack.setImage(parentData.getAllString("carDrivingImageSubface"), false);
                tvCarOwner.setValue(parentData.getAllString("carOwner"));
                tvCarNature.setValue(parentData.getAllString("carProperty"));
                tvCarVin.setValue(parentData.getAllString("carVin"));
                tvCarOffice.setValue(parentData.getAllString("carDrivingSsuedBy"));
                tvCarSureWeight.setValue(parentData.getAllString("carLoad"));
                tvCarWeight.setValue(parentData.getAllString("carWeight"));
                tvCarSize.setValue(parentData.getAllString("carLength"));
            } else {
                frontData = new DataMap<>();
                frontData.put("carDrivingImage", parentData.getAllString("carDrivingImage"));
                backData = new DataMap<>();
                backData.put("carDrivingImageSubface", parentData.getAllString("carDrivingImageSubface"));
                imgPvVehicleFront.setImage(parentData.getAllString("carDrivingImage"), true);
                imgPvVehicleBack.setImage(parentData.getAllString("carDrivingImageSubface"), true);
                tvCarOwner.setValue(parentData.getAllString("carOwner"), true);
                tvCarNature.setValue(parentData.getAllString("carProperty"), true);
                tvCarVin.setValue(parentData.getAllString("carVin"), true);
                tvCarOffice.setValue(parentData.getAllString("carDrivingSsuedBy"), true);
                tvCarSureWeight.setValue(parentData.getAllString("carLoad"), true);
                tvCarWeight.setValue(parentData.getAllString("carWeight"), true);
                tvCarSize.setValue(parentData.getAllString("carLength"), true);
            }
            //如果存在车头照
            if (!parentData.getAllString("carImage").isEmpty()) {
                carImageData = new DataMap<>();
                carImageData.put("carImage", parentData.getAllString("carImage"));
                imgCarFront.setImage(parentData.getAllString("carImage"), true);
                mCarPhotoHint.setVisibility(View.VISIBLE);
                mCarPhotoLayout.setVisibility(View.VISIBLE);
                sure.setText("保存");
                sure.setVisibility(View.VISIBLE);
            } else {
                mCarPhotoHint.setVisibility(View.GONE);
                mCarPhotoLayout.setVisibility(View.GONE);
            }
            // The dates go only into the text, since the text is what submitCarInfo reads.
            tvSentCertificateTime.setText(parentData.getAllString("carDrivingIssueDate"));
            tvRegisterTime.setText(parentData.getAllString("carDrivingRegistDate"));
            // The tags keep the raw codes even when no list entry matched, so an unmatched code
            // still counts as chosen and is resubmitted as is.
            tvCarcolor.setText(TextUtils.isEmpty(StringFormatter.orEmpty(color)) ? "暂无" : StringFormatter.orEmpty(color));
            tvCarcolor.setTag(parentData.getAllString("carColor"));
            tvCartype.setText(TextUtils.isEmpty(StringFormatter.orEmpty(cartype)) ? "暂无" : StringFormatter.orEmpty(cartype));
            tvCartype.setTag(parentData.getAllString("carModel"));
            tvEnergy.setText(TextUtils.isEmpty(StringFormatter.orEmpty(energy)) ? "暂无" : StringFormatter.orEmpty(energy));
            tvEnergy.setTag(parentData.getAllString("carEnergyType"));
        } else {
            // With no data, the plate becomes editable and color and type get preset codes "2" and
            // "Q11". Energy gets no tag and must still be chosen.
            tvCarNum.setFocusable(true);
            //默认值
            tvCarcolor.setText("黄色");
            tvCarcolor.setTag("2");
            tvCartype.setText("重型半挂牵引车");
            tvCartype.setTag("Q11");

            mCarPhotoHint.setVisibility(View.GONE);
            mCarPhotoLayout.setVisibility(View.GONE);
        }
    }

    public void setOnScrollFragmentListener(ResultCallback listener) {
        scrollListener = listener;
    }

    ResponseCallback requestListener;

    public void setFragHttpMapListener(ResponseCallback listener) {
        requestListener = listener;
    }

    /**
     * Set only through setMapData. Null means a new car is being added, and non-null means an
     * existing trailer is being edited.
     */
    DataMap<String, Object> trailerData;

    @Override
    public void setMapData(DataMap<String, Object> parentData, boolean car) {
        this.trailerData = parentData;
    }

    /**
     * 处理提交、日期和选择器的点击
     */
    @OnClick({R.id.sure, R.id.tv_register_time, R.id.tv_sent_certificate_time, R.id.tv_carcolor_from, R.id.tv_cartype_from, R.id.tv_energy_from})
    public void onViewClicked(View view) {
        // Every click records its view id. onOptionSelected relies on this to know which of the
        // three option fields the shared picker should update.
        currentViewId = view.getId();
        switch (view.getId()) {
            case R.id.sure:
                //如果是车辆存在直接绑定
                if (bindDialog.getTag() != null) {
                    DataMap<String, Object> parentData = (DataMap<String, Object>) bindDialog.getTag();
                    bindCar(parentData.getAllString("carId"));
                } else {
                    submitCarInfo();
                }
                break;
            case R.id.tv_register_time://注册日期
                // Passing the field itself lets onTimeSelect write the chosen date back into the
                // right view.
                timePicker.show(tvRegisterTime);
                break;
            case R.id.tv_sent_certificate_time://发证日期
                timePicker.show(tvSentCertificateTime);
                break;
            case R.id.tv_carcolor_from://车牌颜色
                // The options picker is built once, on the first option click, and later clicks
                // only swap its data with setPicker. The list captured at build time does not
                // matter, because the result is routed by currentViewId.
                if (optionsPicker != null) {
                    optionsPicker.setPicker(colorList);
                    optionsPicker.show();
                } else {
                    initOptionsPicker(colorList);
                    optionsPicker.setPicker(colorList);
                    optionsPicker.show();
                }
                break;
            case R.id.tv_cartype_from://车辆类型
                if (optionsPicker != null) {
                    optionsPicker.setPicker(carTypeList);
                    optionsPicker.show();
                } else {
                    initOptionsPicker(carTypeList);
                    optionsPicker.setPicker(carTypeList);
                    optionsPicker.show();
                }
                break;
            case R.id.tv_energy_from://能源种类
                if (optionsPicker != null) {
                    optionsPicker.setPicker(energyList);
                    optionsPicker.show();
                } else {
                    initOptionsPicker(energyList);
                    optionsPicker.setPicker(energyList);
                    optionsPicker.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are dropped. Results are also ignored unless this fragment is the one
        // visible to the user.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (!isUserVisible()) {
            return;
        }
        switch (requestCode) {
            // Request 100 delivers a content Uri that is turned into a file path. Request 1000
            // reads the file at PhotoPickerDialog.imagePath.
            case 100:
                Uri uri = data.getData();
                setImagePath(PhotoPickerDialog.getPathFromUri(getActivity(), uri));
                break;
            case 1000:
                setImagePath(Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath());
                break;
        }
    }

    private void setImagePath(String imagePath) {
        // The clicked photo view decides both the path field and the upload type code. An id that
        // matches none of the cases does nothing.
        switch (currentViewId) {
            case R.id.pv_vehicle_front:
                frontImagePath = imagePath;
                uploadImage(frontImagePath, 4);
                break;
            case R.id.pv_vehicle_back:
                backImagePath = imagePath;
                uploadImage(backImagePath, 20);
                break;
            case R.id.pv_car_front:
                carImagePath = imagePath;
                uploadImage(carImagePath, 8);
                break;
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(String filePath, final int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);                                      //本次上传图片的类型
        // The compressed image from ImageCompressor is uploaded, not the original file.
        params.put("file", ImageCompressor.compress(filePath, 500));          //需要上传的图片文件
        OkGo.<QueryMsg<DataMap<String, Object>>>post("http://server.example/order/v1/pub/upload/upLoadImg").params(params).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                showToast(msg);
                DataMap<String, Object> parentData = response.body().getData();
                // The type travels with the callback, so the response is applied to the slot that
                // started this upload.
                applyUploadResult(type, parentData);
            }

            @Override
            public void onCodeError(int code, String message) {
                // On failure only the local path is cleared. Any earlier frontData, backData or
                // carImageData is kept, so a previously uploaded image is still submitted.
                super.onCodeError(code, message);
                showToast(message);
                clearImagePath(type);
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
                showToast(msg);
                clearImagePath(type);
            }
        });
    }


    /**
     * Type codes other than 4, 8 and 20 are ignored.
     */
    private void clearImagePath(int type) {
        switch (type) {
            case 4:
                frontImagePath = "";
                break;
            case 8:
                carImagePath = "";
                break;
            case 20:
                backImagePath = "";
                break;
        }
    }

    /**
     * 填充上传返回的结果到界面
     * 不同的视图加载不同的数据
     */
    private void applyUploadResult(int type, DataMap<String, Object> data) {
        // Each response map replaces the matching data field, and submitCarInfo later reads the
        // image value from that map. Front-side results also fill the plate, owner, VIN, issuing
        // office and both dates. The vehicle nature is overwritten only when the server returned
        // one.
        switch (type) {
            case 4:
                // 将对应数据保存起来
                frontData = data;
                imgPvVehicleFront.setImage(frontImagePath, true);
                tvCarNum.setText(data.getAllString("carCode"));
                tvCarOwner.setValue(data.getAllString("carOwner"), true);
                if (!data.getAllString("carProperty").isEmpty()) {
                    tvCarNature.setValue(data.getAllString("carProperty"));
                }
                tvCarVin.setValue(data.getAllString("carVin"), true);
                tvCarOffice.setValue(data.getAllString("carDrivingSsuedBy"), true);
                tvRegisterTime.setText(data.getAllString("carDrivingRegistDate"));
                tvSentCertificateTime.setText(data.getAllString("carDrivingIssueDate"));
                break;
            case 20:
                backData = data;
                imgPvVehicleBack.setImage(backImagePath, true);
                // Each missing back-side field falls back to a fixed default. Returned masses are
                // divided by 1000 before formatting, so an approvedLoad of 40000 becomes 40.0 and
                // a grossMass of 49000 becomes 49.0.
                if (backData.getAllString("overallDimension").isEmpty()) {
                    overallDimension = "12000*2500*4000";
                } else {
                    overallDimension = backData.getAllString("overallDimension");
                }
                tvCarSize.setValue(overallDimension);
                if (backData.getAllString("approvedLoad").isEmpty()) {
                    tvCarSureWeight.setValue("40.00");
                } else {
                    tvCarSureWeight.setValue(NumberFormatUtils.formatTwoDecimals(backData.getDouble("approvedLoad") / (double) 1000));
                }
                if (backData.getAllString("grossMass").isEmpty()) {
                    tvCarWeight.setValue("49.00");
                } else {
                    tvCarWeight.setValue(NumberFormatUtils.formatTwoDecimals(backData.getDouble("grossMass") / (double) 1000));
                }
                // With no energy type returned, the preset is "天然气" with code "E". Otherwise the
                // returned name is matched by display name, not code, and when nothing matches the
                // energy field is left unchanged.
                if (backData.getAllString("energyType").isEmpty()) {
                    tvEnergy.setText("天然气");
                    tvEnergy.setTag("E");
                } else {
                    for (int i = 0; i < energyList.size(); i++) {
                        if (energyList.get(i).getName().equals(backData.getAllString("energyType"))) {
                            tvEnergy.setText(energyList.get(i).getName());
                            tvEnergy.setTag(energyList.get(i).getValue());
                        }
                    }
                }
                break;
            case 8:
                // The car-photo response is only stored and shown. It is submitted only while the
                // car-photo layout is visible.
                carImageData = data;
                imgCarFront.setImage(carImagePath, true);
                break;
        }
    }

    /**
     * Holds the last outer dimensions applied from a back-side upload, or the default.
     */
    String overallDimension;

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载选择列表
     */
    public ArrayList<SelectBean> loadSelectList(String fileName) {
        // Reads the asset file and parses each array element into a SelectBean with Gson. Any
        // exception, such as a missing file or bad JSON, is printed, and the entries parsed before
        // it are still returned.
        String json = new AssetReader().readAsset(getContext(), fileName);
        ArrayList<SelectBean> result = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
            Gson parser = new Gson();
            for (int j = 0; j < jsonArray.length(); j++) {
                SelectBean bean = parser.fromJson(jsonArray.optJSONObject(j).toString(), SelectBean.class);
                result.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the picker on a custom layout with its own confirm and cancel buttons. Confirm calls
     * returnData, which fires onOptionsSelect, before dismissing. The picker is not shown as a
     * dialog, touches outside it do not cancel it, and its background is transparent.
     */
    private void initOptionsPicker(final ArrayList<SelectBean> list) {
        optionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onOptionSelected(list, options1);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });
            }
        }).isDialog(false)
                .setOutSideCancelable(false)
                .setBgColor(Color.parseColor("#00000000"))
                .build();
    }

    /**
     * 更新点击的view
     */
    private void onOptionSelected(ArrayList<SelectBean> list, int options1) {
        // options1 indexes the list that onViewClicked last gave to setPicker, and currentViewId
        // selects the same list here. For example, a click on the color field makes option 0 set
        // the color's name and code.
        switch (currentViewId) {
            case R.id.tv_carcolor_from:
                tvCarcolor.setText(colorList.get(options1).getName());
                tvCarcolor.setTag(colorList.get(options1).getValue());
                break;
            case R.id.tv_cartype_from:
                tvCartype.setText(carTypeList.get(options1).getName());
                tvCartype.setTag(carTypeList.get(options1).getValue());
                break;
            case R.id.tv_energy_from:
                tvEnergy.setText(energyList.get(options1).getName());
                tvEnergy.setTag(energyList.get(options1).getValue());
                break;
        }
    }

}

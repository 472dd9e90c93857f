/*
 * Drives the vehicle-licence form used to add, update or bind a driver's car. initViews loads the
 * colour, type and energy lists from JSON assets and builds the date picker and two dialogs;
 * initData then fills the form from the carInfo map that setMapData stored. Photos taken or picked
 * are routed by clickedViewId to uploadImage, and the upload response fills the form fields.
 * Leaving a 7-character plate field, or uploading the licence front, looks the plate up on the
 * server, and a match offers binding instead of adding. The sure button either binds that car or
 * validates the form and submits it.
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

import common.DataMap;
import common.EventMessage;

import app.util.AssetReader;
import app.util.DateFormatter;
import app.util.ImageCompressor;
import app.util.NumberFormatUtils;
import app.util.ViewUtils;

import app.util2.StringFormatter;

import http.request.JsonCallback;
import http.model.QueryMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;
import view.platekeyview.PlateEditText;
import view.tableview.TitleRowEditText;

import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * Fragment that also receives the existing car record through MapBooleanCallback.setMapData; most
 * state lives in view tags and in the four DataMap fields below.
 */
public class XingShiZhengAttestationFragment extends BaseFragment implements MapBooleanCallback {


    @BindView(R.id.pv_vehicle_front)
    PhotoGroupView imgPvVehicleFront;
    @BindView(R.id.pv_vehicle_back)
    PhotoGroupView imgPvVehicleBack;
    @BindView(R.id.pv_car_front)
    PhotoGroupView imgCarFront;
    @BindView(R.id.tv_car_num)
    PlateEditText tvCarNum;
    @BindView(R.id.tv_car_owner)
    TitleRowEditText tvCarOwner;
    @BindView(R.id.tv_car_nature)
    TitleRowEditText tvCarNature;
    @BindView(R.id.tv_car_vin)
    TitleRowEditText tvCarVin;
    @BindView(R.id.tv_car_office)
    TitleRowEditText tvCarOffice;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_sent_certificate_time)
    TextView tvSentCertificateTime;
    @BindView(R.id.tv_car_sure_weight)
    TitleRowEditText tvCarSureWeight;
    @BindView(R.id.tv_car_weight)
    TitleRowEditText tvCarWeight;
    @BindView(R.id.tv_carcolor_from)
    TextView tvCarcolor;
    @BindView(R.id.tv_cartype_from)
    TextView tvCartype;
    @BindView(R.id.tv_energy_from)
    TextView tvEnergy;
    @BindView(R.id.tv_car_size)
    TitleRowEditText tvCarSize;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.ll_carphoto_hint)
    LinearLayout mCarPhotoHint;
    @BindView(R.id.ll_carphoto_layout)
    LinearLayout mCarPhotoLayout;

    /**
     * One picker instance is shared by both date fields: show(view) passes the target TextView,
     * which comes back as v in onTimeSelect.
     */
    TimePickerView timePicker;//日期选择器

    private String frontImagePath;//行驶证正面地址

    private String backImagePath;//行驶证背面地址

    private String carImagePath;//车辆图像地址

    /**
     * Licence-front upload response (or the seeded existing image URL); submitAttestation refuses
     * to submit while it is null and takes carDrivingImage from it.
     */
    DataMap<String, Object> frontInfo;

    /**
     * Licence-back upload response (or the seeded URL); needed by submitAttestation for
     * carDrivingImageSubface.
     */
    DataMap<String, Object> backInfo;

    /**
     * Car-photo upload response; read only when the car-photo section is visible, and that section
     * is shown only after fillCarInfo seeds this map.
     */
    DataMap<String, Object> carImageInfo;

    /**
     * Existing car record from setMapData; null means a new car, and this decides update versus
     * add in submitAttestation, the dialog title and whether plate lookups run.
     */
    DataMap<String, Object> carInfo;

    /**
     * Parent callback told what to show after the success dialog is closed; null is tolerated.
     */
    ResultCallback scrollListener;

    /**
     * Parent callback that receives the assembled parameters for a new car; submitAttestation
     * calls it without a null check.
     */
    ResponseCallback httpMapListener;

    /**
     * Built lazily on the first list click and then reused for all three lists by swapping its
     * data with setPicker.
     */
    private OptionsPickerView optionsPicker;

    private ArrayList<SelectBean> colorList = new ArrayList<>();
    private ArrayList<SelectBean> carTypeList = new ArrayList<>();
    private ArrayList<SelectBean> energyList = new ArrayList<>();

    /**
     * Shared between the photo flow and the list picker: it records the last clicked view so the
     * async photo result or picker selection knows which field to fill.
     */
    private int clickedViewId;

    /**
     * Its tag is set to a non-null string after a successful bind or update, which stops further
     * plate lookups on focus loss.
     */
    DisplayedDialog successDialog;

    /**
     * Its tag holds the car record found by plate lookup; a non-null tag makes the sure button
     * bind that car instead of submitting the form.
     */
    DisplayedDialog bindDialog;

    /**
     * Outline size last applied from the licence-back upload, defaulted when the response has
     * none.
     */
    String overallDimension;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xingshizheng_attestation;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The PickerOptions constructor argument 2 is passed straight to the library; only
        // context, cancel text and the time listener are set here.
        PickerOptions builder = new PickerOptions(2);
        builder.context = getActivity();
        builder.textContentCancel = "取消";
        builder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Future dates are rejected with a toast and leave the field unchanged; a past or
                // present date is formatted and written both as text and as the view tag.
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                } else {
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

        // The three lists are read from assets once per initViews; if an asset fails to parse, its
        // list stays empty and the pickers and name lookups find nothing.
        colorList.addAll(loadSelectList("color.json"));
        carTypeList.addAll(loadSelectList("cartype.json"));
        energyList.addAll(loadSelectList("carenergy.json"));

        // The title is chosen once, here, from carInfo. setMapData must therefore run before
        // initViews, or an update will still say the car was added.
        successDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1(carInfo == null ? "添加车辆成功!" : "信息更新成功")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    // Both buttons behave the same because confirm is not read: the sure button is
                    // hidden and two EventBus messages are posted before the parent is notified.
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        sure.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventMessage(2008));
                        EventBus.getDefault().post(new EventMessage(400));
                        // A null bind tag means the success came from submitting the form, so the
                        // parent gets onError with code 1 and the plate text; otherwise it gets
                        // the bound car record.
                        if (bindDialog.getTag() == null) {
                            if (scrollListener != null) {
                                scrollListener.onError(1, ViewUtils.getTrimmedText(tvCarNum));
                            }
                        } else {
                            if (scrollListener != null) {
                                DataMap<String, Object> carInfo = (DataMap<String, Object>) bindDialog.getTag();
                                scrollListener.updateFragmentData(carInfo);
                            }
                        }
                    }
                });

        // Shown by queryCarByCode with the found car stored as its tag before show(), so the
        // listener below can read it back.
        bindDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("绑定")
                .setTitle1("车辆在平台已经存在，无须添加信息，就可直接绑定!")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Either answer copies the found car into the form (which also locks the
                        // plate field); only the positive answer also sends the bind request with
                        // its carId.
                        DataMap<String, Object> carInfo = (DataMap<String, Object>) bindDialog.getTag();
                        if (confirm) {
                            fillCarInfo(carInfo);
                            bindCar(carInfo.getAllString("carId"));
                        } else {
                            fillCarInfo(carInfo);
                        }

                    }
                });


    }

    @Override
    protected void initData() {
        // Runs after initViews, so the lists and dialogs already exist when the existing car is
        // displayed.
        fillCarInfo(carInfo);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Lookup runs only when the plate loses focus with exactly 7 trimmed characters, no car
        // has been offered or saved yet, and this is not an edit of an existing car.
        tvCarNum.setOnSonFocusChange(new PlateEditText.OnSonFocusChange() {
            @Override
            public void sonOnFocusChange(View view, boolean hasfocus) {
                if (!hasfocus && tvCarNum != null && !ViewUtils.getTrimmedText(tvCarNum).isEmpty() && ViewUtils.getTrimmedText(tvCarNum).length() == 7) {
                    // These three null checks keep a second focus change from repeating the lookup
                    // after a bind dialog, a successful save, or when editing.
                    if (bindDialog.getTag() == null && successDialog.getTag() == null && carInfo == null) {
                        queryCarByCode(ViewUtils.getTrimmedText(tvCarNum));
                    }
                }
            }
        });
        // Each photo group reports its id before opening the picker or camera, so onActivityResult
        // can route the returned image through saveImagePath.
        imgPvVehicleFront.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int clickId) {
                clickedViewId = clickId;
            }
        });

        imgPvVehicleBack.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int clickId) {
                clickedViewId = clickId;
            }
        });

        imgCarFront.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int clickId) {
                clickedViewId = clickId;
            }
        });
    }

    /**
     * Displays a car record; a null record resets the form for a new car instead. A confirmStatus
     * of 1 makes every field read-only and hides the sure button; any other status leaves them
     * editable and relabels the button as an update.
     */
    public void fillCarInfo(DataMap<String, Object> carInfo) {
        if (carInfo != null) {
            // Any existing record fixes the plate, because the plate identifies the car being
            // edited or bound.
            tvCarNum.setFocusable(false);
            if (carInfo.getInteger("confirmStatus") == 1) {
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
            } else {//未认证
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

            // Each loop maps a stored code to its display name by comparing SelectBean values; the
            // last match wins and no match leaves null, which is shown as 暂无 while the raw code
            // still goes into the tag.
            String color = null;
            for (int i = 0; i < colorList.size(); i++) {
                color = colorList.get(i).getValue().equals(carInfo.getAllString("carColor")) ? colorList.get(i).getName() : color;
            }
            String carType = null;
            for (int i = 0; i < carTypeList.size(); i++) {
                carType = carTypeList.get(i).getValue().equals(carInfo.getAllString("carModel")) ? carTypeList.get(i).getName() : carType;
            }
            String energy = null;
            for (int i = 0; i < energyList.size(); i++) {
                energy = energyList.get(i).getValue().equals(carInfo.getAllString("carEnergyType")) ? energyList.get(i).getName() : energy;
            }

            tvCarNum.setText(carInfo.getAllString("carCode"));
            if (carInfo.getInteger("confirmStatus") == 1) {
                imgPvVehicleFront.setImage(carInfo.getAllString("carDrivingImage"), false);
                imgPvVehicleBack.setImage(carInfo.getAllString("carDrivingImageSubface"), false);
                tvCarOwner.setValue(carInfo.getAllString("carOwner"));
                tvCarNature.setValue(carInfo.getAllString("carProperty"));
                tvCarVin.setValue(carInfo.getAllString("carVin"));
                tvCarOffice.setValue(carInfo.getAllString("carDrivingSsuedBy"));
                tvCarSureWeight.setValue(carInfo.getAllString("carLoad"));
                tvCarWeight.setValue(carInfo.getAllString("carWeight"));
                tvCarSize.setValue(carInfo.getAllString("carLength"));

            } else {
                // For editable cars the existing photo URLs are seeded into frontInfo and
                // backInfo, so submitAttestation accepts the form without the licence being uploaded
                // again.
                frontInfo = new DataMap<>();
                frontInfo.put("carDrivingImage", carInfo.getAllString("carDrivingImage"));
                backInfo = new DataMap<>();
                backInfo.put("carDrivingImageSubface", carInfo.getAllString("carDrivingImageSubface"));
                imgPvVehicleFront.setImage(carInfo.getAllString("carDrivingImage"), true);
                imgPvVehicleBack.setImage(carInfo.getAllString("carDrivingImageSubface"), true);
                tvCarOwner.setValue(carInfo.getAllString("carOwner"), true);
                tvCarNature.setValue(carInfo.getAllString("carProperty"), true);
                tvCarVin.setValue(carInfo.getAllString("carVin"), true);
                tvCarOffice.setValue(carInfo.getAllString("carDrivingSsuedBy"), true);
                tvCarSureWeight.setValue(carInfo.getAllString("carLoad"), true);
                tvCarWeight.setValue(carInfo.getAllString("carWeight"), true);
                tvCarSize.setValue(carInfo.getAllString("carLength"), true);
            }
            // A non-empty carImage opens the car-photo section and seeds carImageInfo, and the
            // sure button becomes 保存 and visible even for a confirmed car.
            if (!carInfo.getAllString("carImage").isEmpty()) {
                carImageInfo = new DataMap<>();
                carImageInfo.put("carImage", carInfo.getAllString("carImage"));
                imgCarFront.setImage(carInfo.getAllString("carImage"), true);
                mCarPhotoHint.setVisibility(View.VISIBLE);
                mCarPhotoLayout.setVisibility(View.VISIBLE);
                sure.setText("保存");
                sure.setVisibility(View.VISIBLE);

            } else {
                mCarPhotoHint.setVisibility(View.GONE);
                mCarPhotoLayout.setVisibility(View.GONE);
            }

            // Tags receive the stored codes rather than the names, because submitAttestation sends
            // the tag values.
            tvSentCertificateTime.setText(carInfo.getAllString("carDrivingIssueDate"));
            tvRegisterTime.setText(carInfo.getAllString("carDrivingRegistDate"));
            tvCarcolor.setText(TextUtils.isEmpty(StringFormatter.orEmpty(color)) ? "暂无" : StringFormatter.orEmpty(color));
            tvCarcolor.setTag(carInfo.getAllString("carColor"));
            tvCartype.setText(TextUtils.isEmpty(StringFormatter.orEmpty(carType)) ? "暂无" : StringFormatter.orEmpty(carType));
            tvCartype.setTag(carInfo.getAllString("carModel"));
            tvEnergy.setText(TextUtils.isEmpty(StringFormatter.orEmpty(energy)) ? "暂无" : StringFormatter.orEmpty(energy));
            tvEnergy.setTag(carInfo.getAllString("carEnergyType"));

        } else {//无认证信息
            // A new car starts with preset colour and type, with their codes in the tags, so
            // submitAttestation's tag checks pass unless the user changes them.
            tvCarNum.setFocusable(true);
            tvCarcolor.setText("黄色");
            tvCarcolor.setTag("2");
            tvCartype.setText("重型半挂牵引车");
            tvCartype.setTag("Q11");
            mCarPhotoHint.setVisibility(View.GONE);
            mCarPhotoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Stored for the success dialog, which reports back through it after a save or bind.
     */
    public void setOnScrollFragmentListener(ResultCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setFragHttpMapListener(ResponseCallback responseMapListener) {
        this.httpMapListener = responseMapListener;
    }

    @Override
    public void setMapData(DataMap<String, Object> carInfo, boolean replace) {
        this.carInfo = carInfo;
    }

    @OnClick({R.id.tv_sent_certificate_time, R.id.tv_carcolor_from, R.id.tv_cartype_from, R.id.tv_energy_from, R.id.sure, R.id.tv_register_time})

    public void onViewClicked(View view) {
        // Recorded first so onOptionSelected can tell which list the shared picker is showing.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.sure:
                //选择绑定车辆操作
                if (bindDialog.getTag() != null) {
                    DataMap<String, Object> carInfo = (DataMap<String, Object>) bindDialog.getTag();
                    bindCar(carInfo.getAllString("carId"));
                } else {
                    submitAttestation();
                }
                break;
            case R.id.tv_register_time:
                timePicker.show(tvRegisterTime);
                break;
            case R.id.tv_sent_certificate_time:
                timePicker.show(tvSentCertificateTime);
                break;
            case R.id.tv_carcolor_from:
                // If the picker does not exist yet, showOptionsPicker builds it with this list,
                // and the same list is then set and shown just as on later clicks.
                final ArrayList<SelectBean> colorList = this.colorList;
                if (optionsPicker != null) {
                    optionsPicker.setPicker(colorList);
                    optionsPicker.show();
                } else {
                    showOptionsPicker(colorList);
                    optionsPicker.setPicker(colorList);
                    optionsPicker.show();
                }
                break;
            case R.id.tv_cartype_from:
                final ArrayList<SelectBean> carTypeList = this.carTypeList;
                if (optionsPicker != null) {
                    optionsPicker.setPicker(carTypeList);
                    optionsPicker.show();
                } else {
                    showOptionsPicker(carTypeList);
                    optionsPicker.setPicker(carTypeList);
                    optionsPicker.show();
                }
                break;
            case R.id.tv_energy_from:
                final ArrayList<SelectBean> clearanceList = this.energyList;
                if (optionsPicker != null) {
                    optionsPicker.setPicker(clearanceList);
                    optionsPicker.show();
                } else {
                    showOptionsPicker(clearanceList);
                    optionsPicker.setPicker(clearanceList);
                    optionsPicker.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when isUserVisible() returns true. Request 1000 reads the path
        // kept in PhotoPickerDialog.imagePath, 100 resolves the returned content Uri, and 19 reads
        // the path from CameraActivity's result intent.
        if (resultCode == Activity.RESULT_OK && isUserVisible()) {
            switch (requestCode) {
                case 1000:
                    saveImagePath(Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath());
                    break;
                case 100:
                    Uri uri = data.getData();
                    String imagePath = PhotoPickerDialog.getPathFromUri(getActivity(), uri);
                    saveImagePath(imagePath);
                    break;
                case 19:
                    saveImagePath(CameraActivity.getResult(data));
                    break;
            }
        }
    }

    /**
     * Which photo was returned is decided only by clickedViewId; any other id drops the path and
     * nothing is uploaded.
     */
    private void saveImagePath(String path) {
        switch (clickedViewId) {
            case R.id.pv_vehicle_front:
                frontImagePath = path;
                uploadImage(frontImagePath, 4);
                break;
            case R.id.pv_vehicle_back:
                backImagePath = path;
                uploadImage(backImagePath, 20);
                break;
            case R.id.pv_car_front:
                carImagePath = path;
                uploadImage(carImagePath, 8);
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param localPath 本地图片路径
     * @param type      图片类型，4 行驶证正面照，20 行驶证背面照，8 车前照片
     */
    public void uploadImage(final String localPath, final int type) {
        // The image is passed through ImageCompressor.compress with 500 before upload; the type
        // code tells the server which picture this is.
        HttpParams mParam = new HttpParams();
        mParam.put("type", type);
        mParam.put("file", ImageCompressor.compress(localPath, 500));
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://api.freight.example/order/v1/pub/upload/upLoadImg")
                .params(mParam)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        showToast(message);
                        // On success the response data is sent to fillDataByType with the same
                        // type, which stores it and fills the matching fields.
                        DataMap<String, Object> info = response.body().getData();
                        fillDataByType(type, info);
                    }

                    @Override
                    public void onToast(String s) {
                        // On either failure callback the local path for that type is cleared,
                        // while the earlier info map stays, so a previously accepted image still
                        // satisfies submitAttestation.
                        super.onToast(s);
                        showToast(s);
                        clearImagePath(type);
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                        clearImagePath(type);
                    }
                });
    }

    /**
     * Uses the same type codes as uploadImage: 4 front, 8 car photo, 20 back.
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
     * Applies an upload response to the form. Front and back responses carry licence fields, which
     * overwrite what the user typed, and the stored response later supplies the image URL that is
     * submitted.
     */
    private void fillDataByType(int type, DataMap<String, Object> info) {
        switch (type) {
            //填行驶证正面数据
            case 4:
                frontInfo = info;
                imgPvVehicleFront.setImage(frontImagePath, true);
                // The front response supplies the plate, owner, VIN, issuing office and both
                // dates.
                tvCarNum.setText(info.getAllString("carCode"));
                tvCarOwner.setValue(info.getAllString("carOwner"), true);
                // An empty carProperty keeps whatever nature is already in the field.
                if (!info.getAllString("carProperty").isEmpty()) {
                    tvCarNature.setValue(info.getAllString("carProperty"));
                }
                tvCarVin.setValue(info.getAllString("carVin"), true);
                tvCarOffice.setValue(info.getAllString("carDrivingSsuedBy"), true);
                tvRegisterTime.setText(info.getAllString("carDrivingRegistDate"));
                tvSentCertificateTime.setText(info.getAllString("carDrivingIssueDate"));
                // Only a new car is looked up by the plate read from the licence; this path skips
                // the checks used on focus loss.
                if (carInfo == null) {
                    queryCarByCode(info.getAllString("carCode"));
                }
                break;
            //填车前照片数据
            case 8:
                carImageInfo = info;
                imgCarFront.setImage(carImagePath, true);
                break;
            //填行驶证背面数据
            case 20:
                backInfo = info;
                imgPvVehicleBack.setImage(backImagePath, true);
                // Empty back-side values fall back to fixed defaults: size 12000*2500*4000, load
                // 40.00 and total mass 49.00.
                if (backInfo.getAllString("overallDimension").isEmpty()) {
                    overallDimension = "12000*2500*4000";
                } else {
                    overallDimension = backInfo.getAllString("overallDimension");
                }
                tvCarSize.setValue(overallDimension);
                if (backInfo.getAllString("approvedLoad").isEmpty()) {
                    tvCarSureWeight.setValue("40.00");
                } else {
                    // Response masses are divided by 1000 before formatting, so an approvedLoad of
                    // 40000 becomes 40 and grossMass 49000 becomes 49.
                    tvCarSureWeight.setValue(NumberFormatUtils.formatTwoDecimals(backInfo.getDouble("approvedLoad") / 1000));

                }
                if (backInfo.getAllString("grossMass").isEmpty()) {
                    tvCarWeight.setValue("49.00");
                } else {
                    tvCarWeight.setValue(NumberFormatUtils.formatTwoDecimals(backInfo.getDouble("grossMass") / 1000));
                }
                // With no energyType the tag becomes code E; otherwise the name is matched against
                // energyList, and with no match the previous text and tag stay.
                if (backInfo.getAllString("energyType").isEmpty()) {
                    tvEnergy.setText("天然气");
                    tvEnergy.setTag("E");
                } else {
                    for (int i = 0; i < energyList.size(); i++) {
                        if (energyList.get(i).getName().equals(backInfo.getAllString("energyType"))) {
                            tvEnergy.setText(energyList.get(i).getName());
                            tvEnergy.setTag(energyList.get(i).getValue());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reads a JSON array from the named asset and converts each element into a SelectBean with
     * Gson.
     */
    public ArrayList<SelectBean> loadSelectList(String url) {
        AssetReader reader = new AssetReader();
        String json = reader.readAsset(getContext(), url);
        ArrayList<SelectBean> list = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(json);
            Gson jsonParser = new Gson();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                SelectBean selectBean = jsonParser.fromJson(jo.toString(), SelectBean.class);
                list.add(selectBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The list captured here is the one from the first click only; onOptionSelected ignores it and
     * picks the list from clickedViewId, which lets one picker instance serve all three fields.
     */
    private void showOptionsPicker(final ArrayList<SelectBean> list) {
        optionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onOptionSelected(list, options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current index before
                                // the picker is dismissed; cancel only dismisses.
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(false)
                .setBgColor(Color.parseColor("#00000000"))
                .build();
    }

    /**
     * options1 indexes the list that setPicker last received, which matches the list chosen by
     * clickedViewId because each click sets both; the name becomes the text and the code the tag.
     */
    private void onOptionSelected(final ArrayList<SelectBean> list, int options1) {
        switch (clickedViewId) {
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

    //根据车牌号查找车辆
    private void queryCarByCode(String carCode) {
        // Null or empty plates send no request; errors are swallowed without calling super, so a
        // failed or empty lookup shows nothing.
        if (carCode != null && !carCode.isEmpty()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("carCode", carCode);
            OkGo.<QueryMsg<DataMap<String, Object>>>get("https://api.freight.example/user/v1/tmsUserCar/findByCardCode")
                    .params(httpParams)
                    .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), false) {

                        @Override
                        public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                            DataMap<String, Object> carInfo = response.body().data;
                            // The record must be set as the tag before show(), because the dialog
                            // listener and the sure button read it back from there.
                            bindDialog.setTag(carInfo);
                            bindDialog.show();
                        }

                        @Override
                        public void onToast(String errorMsg) {

                        }

                        @Override
                        public void onCodeError(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    //绑定车辆操作
    private void bindCar(String carId) {
        // Links the found carId to the current user id from loader; failures only show a toast.
        HttpParams httpParams = new HttpParams();
        httpParams.put("carId", carId);
        httpParams.put("userId", loader.getUserId());
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://api.freight.example/user/v1/tmsUserCar/driverBindCar")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        // Any non-null string works as this tag; it only makes
                        // successDialog.getTag() non-null, which blocks later plate lookups.
                        loader.setVerifyCar(true);
                        successDialog.setTag("不重复请求，无用字符串");
                        successDialog.show();
                    }

                    @Override
                    public void onToast(String errorMsg) {
                        super.onToast(errorMsg);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onCodeError(int errorCode, String errorMsg) {
                        super.onCodeError(errorCode, errorMsg);
                        showToast(errorMsg);
                    }
                });
    }


    /**
     * Checks run in order and stop at the first problem: licence front, licence back, then each
     * text field through showHintIfEmpty, then the three tag-backed choices.
     */
    private void submitAttestation() {
        if (frontInfo == null) {
            showToast("请认证行驶证正面");
            return;
        } else if (backInfo == null) {
            showToast("请认证行驶证背面");
            return;
        } else if (ViewUtils.showHintIfEmpty(tvCarNum) || ViewUtils.showHintIfEmpty(tvCarOwner.getValueView())
                || ViewUtils.showHintIfEmpty(tvCarNature.getValueView()) || ViewUtils.showHintIfEmpty(tvCarVin.getValueView())
                || ViewUtils.showHintIfEmpty(tvCarOffice.getValueView()) || ViewUtils.showHintIfEmpty(tvRegisterTime) || ViewUtils.showHintIfEmpty(tvSentCertificateTime)
                || ViewUtils.showHintIfEmpty(tvCarSureWeight.getValueView()) || ViewUtils.showHintIfEmpty(tvCarWeight.getValueView()) || ViewUtils.showHintIfEmpty(tvCarSize.getValueView())) {
            return;
        }
        // The tags hold the selected codes, not the displayed names; the date pickers' tags are
        // not checked, only the date text.
        if (tvCarcolor.getTag() == null) {
            showToast("请选择车牌颜色");
            return;
        }
        if (tvCartype.getTag() == null) {
            showToast("请选择车辆类型");
            return;
        }
        if (tvEnergy.getTag() == null) {
            showToast("请选择能源类型");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "tmsUserCar");
        httpParams.put("userId", loader.getUserId());//司机Id
        // groupId is added only when loader returns a value above -1.
        if (loader.getGroupId() > -1) {
            httpParams.put("groupId", loader.getGroupId());
        }
        //判断是否更新接口
        if (carInfo != null) {
            httpParams.put("type", "icredit");
            httpParams.put("carId", carInfo.getInteger("carId"));
        }
        //判断是否添加车辆照片
        if (mCarPhotoLayout.getVisibility() == View.VISIBLE) {
            httpParams.put("carImage", carImageInfo.getAllString("carImage"));//车辆照片
        }
        httpParams.put("carDrivingImage", frontInfo.getAllString("carDrivingImage"));//行驶证正面照片
        httpParams.put("carDrivingImageSubface", backInfo.getAllString("carDrivingImageSubface"));//行驶证背面照片
        httpParams.put("carCode", ViewUtils.getTrimmedText(tvCarNum));//车牌号
        httpParams.put("carOwner", ViewUtils.getTrimmedText(tvCarOwner.getValueView()));//车主
        httpParams.put("carColor", tvCarcolor.getTag().toString());//车牌颜色
        httpParams.put("carModel", tvCartype.getTag().toString());//车辆类型
        // The vehicle type code is sent under two keys, carModel and motCarPlatetypeCode.
        httpParams.put("motCarPlatetypeCode", tvCartype.getTag().toString());//车辆类型
        httpParams.put("carEnergyType", tvEnergy.getTag().toString());//能源类型
        httpParams.put("carProperty", ViewUtils.getTrimmedText(tvCarNature.getValueView()));//车辆性质
        httpParams.put("carWeight", ViewUtils.getTrimmedText(tvCarWeight.getValueView()));//车辆总质量
        httpParams.put("carDrivingSsuedBy", ViewUtils.getTrimmedText(tvCarOffice.getValueView()));//发证机关
        httpParams.put("carLength", ViewUtils.getTrimmedText(tvCarSize.getValueView()));//外廓尺寸
        httpParams.put("carLoad", ViewUtils.getTrimmedText(tvCarSureWeight.getValueView()));//核定载质量
        httpParams.put("carDrivingRegistDate", ViewUtils.getTrimmedText(tvRegisterTime));//注册日期
        httpParams.put("carDrivingIssueDate", ViewUtils.getTrimmedText(tvSentCertificateTime));//发证日期
        httpParams.put("carVin", ViewUtils.getTrimmedText(tvCarVin.getValueView()));//车架号

        // Updates are posted here and end in the success dialog; new cars are not posted here but
        // handed to the parent through httpMapListener.
        if (carInfo != null) {
            httpParams.put("type", "icredit");
            httpParams.put("carId", carInfo.getInteger("carId"));//车辆Id
            OkGo.<QueryMsg<HashMap<String, Object>>>post("https://api.freight.example/user/v1/tmsUserCar/driverSaveCarStep")
                    .params(httpParams)
                    .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                        @Override
                        public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                            loader.setVerifyCar(true);
                            successDialog.setTag("不重复请求，无用字符串");
                            successDialog.show();
                        }

                        @Override
                        public void onToast(String errorMsg) {
                            super.onToast(errorMsg);
                            showToast(errorMsg);
                        }

                        @Override
                        public void onCodeError(int errorCode, String errorMsg) {
                            super.onCodeError(errorCode, errorMsg);
                            showToast(errorMsg);
                        }
                    });
        } else {
            httpMapListener.onResponse(httpParams);
        }

    }


}

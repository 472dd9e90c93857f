/*
 * Lets the user fill in or edit a vehicle's registration details, upload two certificate photos
 * and save everything to a server. initPage parses a JSON map from the intent extra "map",
 * prefills the fields from it and loads three option lists from assets. Pickers fill the colour,
 * model, energy and date fields. Photo results come back through onActivityResult and go to
 * setImagePath, which uploads them; showUploadedImage then swaps the local path for the URL the
 * server returns. The confirm click validates the fields in order, builds HttpParams and calls
 * submitCarInfo. clickedViewId is the shared state that routes every later picker, photo and
 * upload result back to the field that started it.
 */
package com.my.freight.newactivity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.base.BaseEventMessage;
import com.my.freight.bean.SelectBean;

import app.util.AssetReader;
import app.util.DateFormatter;
import app.util.ImageCompressor;
import app.util.ViewUtils;
import app.util2.ImageLoader;
import app.util2.StringFormatter;

import http.request.JsonCallback2;
import http.model.QueryMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import view.MyEditText;
import view.MyTextView;
import view.NiceImageView;

/**
 * 添加车辆资料
 */
public class MyCarAddEditInfoActivity extends BaseActivity {

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.met_car_num)
    MyEditText metCarNum;
    @BindView(R.id.mtv_car_color)
    MyTextView mtvCarColor;
    @BindView(R.id.met_car_owner)
    MyEditText metCarOwner;
    @BindView(R.id.met_car_model)
    MyTextView metCarModel;
    @BindView(R.id.mtv_car_energy)
    MyTextView mtvCarEnergy;
    @BindView(R.id.met_car_nature)
    MyEditText metCarNature;
    @BindView(R.id.met_car_weight)
    MyEditText metCarWeight;
    @BindView(R.id.met_car_office)
    MyEditText metCarOffice;
    @BindView(R.id.mtv_car_size)
    MyTextView mtvCarSize;
    @BindView(R.id.met_car_sure_weight)
    MyEditText metCarSureWeight;
    @BindView(R.id.tv_register_time)
    TextView mtvCarRegisterTime;
    @BindView(R.id.tv_sent_certificate_time)
    TextView mtvCarSentCertificateTime;
    @BindView(R.id.met_car_driver_no)
    MyEditText metCarDriverNo;
    @BindView(R.id.met_car_transport_no)
    MyEditText metCarTransportNo;
    @BindView(R.id.met_car_vin)
    MyEditText metCarVin;
    @BindView(R.id.img_driver_qualifications)
    NiceImageView imgDriverQualifications;
    @BindView(R.id.met_path_transport_no)
    EditText metCarWayTransportNo;
    @BindView(R.id.met_car_driver_qualifications_no)
    EditText metCarDriverQualificationsNo;
    @BindView(R.id.img_transport)
    NiceImageView imgTransport;

    /**
     * A single picker is built on the first colour, model or energy click and reused afterwards;
     * only its data is swapped with setPicker. Reuse works because onOptionSelected picks the list
     * by clickedViewId, not by the list captured when the picker was built.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Set at the start of every onViewClicked. setImagePath, showUploadedImage and
     * onOptionSelected read it later, when their results arrive, to know which field those results
     * belong to.
     */
    private int clickedViewId;

    /**
     * 车辆颜色、车辆车型和能源类型的选择器数据集
     */
    private ArrayList<SelectBean> colorOptions = new ArrayList<>();
    private ArrayList<SelectBean> modelOptions = new ArrayList<>();
    private ArrayList<SelectBean> energyOptions = new ArrayList<>();

    /**
     * 道路运输经营许可证照片 transport License 驾驶员从业资格证照片 driver Qualification
     */
    private String transportLicensePath;
    /**
     * Each path holds a local file path after a photo is picked, the server URL after a successful
     * upload, and "" after a failed one. The confirm click refuses to submit while either path is
     * empty.
     */
    private String driverQualificationPath;
    /**
     * onActivityResult reads this dialog's results under request code 1000 (a file at
     * PhotoPickerDialog.imagePath) or 100 (a content Uri in the result intent).
     */
    PhotoPickerDialog imagePicker;
    /**
     * These code values are what submitCarInfo sends; the fields themselves only show text. They
     * start from carInfo in initPage and are replaced when an option is picked.
     */
    private String carColorValue;
    private String carEnergyValue;
    private String carModelValue;
    /**
     * One date picker serves both date fields. show(view) passes the target TextView, which comes
     * back as v in onTimeSelect.
     */
    TimePickerView timePicker;
    /**
     * The map parsed from the intent. Besides prefilling fields, it supplies the three image URLs
     * that the confirm click carries over unchanged.
     */
    HashMap<String, Object> carInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_add_info;
    }

    @Override
    public void initViews() {
        // Builds the photo dialog and the shared date picker once per screen. initPage and the
        // click handlers rely on both already existing.
        super.initViews();
        imagePicker = new PhotoPickerDialog(this);
        PickerOptions builder = new PickerOptions(2);
        builder.context = this;
        builder.textContentCancel = "取消";

        builder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The comparison is in milliseconds, so an earlier time today passes while any
                // later moment is rejected; the field keeps its previous text.
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                    return;
                }
                String time = DateFormatter.format(date);
                if (v instanceof TextView) {
                    ((TextView) v).setText(time);
                    // The tag gets the same formatted string as the text. Submit reads the text
                    // through ViewUtils.getTrimmedText, not the tag.
                    v.setTag(time);
                }
            }
        };

        timePicker = new TimePickerView(builder);
        timePicker.setTitleText("请选择时间");
    }

    @Override
    public void initPage() {
        // The extra is expected to hold a JSON object. Its keys are read by name below and again
        // on submit.
        String carInfoJson = getIntent().getStringExtra("map");
        carInfo = new Gson().fromJson(carInfoJson, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Each list is filled from a JSON array in assets. loadOptions returns an empty or partial
        // list if the file cannot be read or parsed, so a picker can open with nothing in it.
        colorOptions.addAll(loadOptions("color.json"));
        modelOptions.addAll(loadOptions("cartype.json"));
        energyOptions.addAll(loadOptions("carenergy.json"));
        metCarNum.setTvContent(StringFormatter.getString(carInfo, "carCode"));
        metCarOwner.setTvContent(StringFormatter.getString(carInfo, "carOwner"));
        mtvCarColor.setTvContent(StringFormatter.getString(carInfo, ""), Color.parseColor("#333333"));
        // The model and energy fields show the stored codes, the same strings copied into
        // carModelValue and carEnergyValue below, until the user picks an option that shows its
        // display name instead.
        metCarModel.setTvContent(StringFormatter.getString(carInfo,"motCarPlatetypeCode"));
        mtvCarEnergy.setTvContent(StringFormatter.getString(carInfo,"carEnergyType"), Color.parseColor("#333333"));
        carColorValue = StringFormatter.getString(carInfo, "carColor");
        carModelValue = StringFormatter.getString(carInfo, "motCarPlatetypeCode");
        carEnergyValue = StringFormatter.getString(carInfo, "carEnergyType");
        metCarNature.setTvContent(StringFormatter.getString(carInfo,"carProperty"));
        metCarWeight.setTvContent(StringFormatter.getString(carInfo,"carWeight"));
        metCarOffice.setTvContent(StringFormatter.getString(carInfo,"carDrivingSsuedBy"));
        // The size field always starts from this fixed string, not from carInfo. Submit sends it
        // as carLength.
        mtvCarSize.setTvContent("12000*2500*4000", Color.parseColor("#333333"));
        metCarSureWeight.setTvContent(StringFormatter.getString(carInfo,"carLoad"));
        // The date fields use plain setText here. The date picker later sets both the text and the
        // tag.
        mtvCarRegisterTime.setText(StringFormatter.getString(carInfo,"carDrivingRegistDate"));
        mtvCarSentCertificateTime.setText(StringFormatter.getString(carInfo,"carDrivingIssueDate"));
        metCarDriverNo.setTvContent(StringFormatter.getString(carInfo,"carDrivingLicence"));
        metCarTransportNo.setTvContent(StringFormatter.getString(carInfo,"carTransportLicence"));
        metCarVin.setTvContent(StringFormatter.getString(carInfo,"carVin"));
        metCarWayTransportNo.setText(StringFormatter.getString(carInfo,"transportBusinessLicense"));
        metCarDriverQualificationsNo.setText(StringFormatter.getString(carInfo,"driverQualification"));
    }

    @Override
    protected boolean usesEventBus() {
        // The screen only posts events (in submitCarInfo) and has no subscriber methods of its
        // own.
        return false;
    }

    @OnClick({R.id.sure, R.id.mtv_car_color, R.id.met_car_model, R.id.mtv_car_energy,
            R.id.tv_register_time, R.id.tv_sent_certificate_time,
            R.id.img_driver_qualifications, R.id.img_transport})
    public void onViewClicked(View view) {
        // Recorded before the switch so that asynchronous results (picker, photo, upload) can find
        // their field after this click has returned.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.sure:
                // The chain of && stops at the first failing check, so only one message shows per
                // tap, for the first empty field in this order. A check returning true means
                // empty, hence the negations. The two dates use ViewUtils.showHintIfEmpty on the
                // TextViews instead.
                if (!StringFormatter.checkEmptyText(metCarNum.getTvContent(), "请输入车牌号")
                        && !StringFormatter.checkEmptyText(mtvCarColor.getText(), "请选择车辆颜色")
                        && !StringFormatter.checkEmptyText(metCarOwner.getTvContent(), "请输入所有人")
                        && !StringFormatter.checkEmptyText(metCarModel.getText(), "请选择车辆类型")
                        && !StringFormatter.checkEmptyText(mtvCarEnergy.getText(), "请选择车辆能源类型")
                        && !StringFormatter.checkEmptyText(metCarNature.getTvContent(), "请输入使用性质")
                        && !StringFormatter.checkEmptyText(metCarWeight.getTvContent(), "请输入总质量")
                        && !StringFormatter.checkEmptyText(metCarOffice.getTvContent(), "请输入发证机关")
                        && !StringFormatter.checkEmptyText(mtvCarSize.getText(), "请选择外廓尺寸")
                        && !StringFormatter.checkEmptyText(metCarSureWeight.getTvContent(), "请输入核定载质量")
                        && !ViewUtils.showHintIfEmpty(mtvCarRegisterTime)
                        && !ViewUtils.showHintIfEmpty(mtvCarSentCertificateTime)
                        && !StringFormatter.checkEmptyText(metCarDriverNo.getTvContent(), "请输入车辆行驶证档案编号")
                        && !StringFormatter.checkEmptyText(metCarTransportNo.getTvContent(), "请输入道路运输证号")
                        && !StringFormatter.checkEmptyText(metCarVin.getTvContent(), "请输入道车辆识别号")) {
                    // The photo paths are checked only after every text field has passed, and the
                    // driver qualification photo is checked before the transport licence photo.
                    if (TextUtils.isEmpty(driverQualificationPath)) {
                        showToast("请上传驾驶员从业资格证照片");
                        return;
                    }
                    if (TextUtils.isEmpty(transportLicensePath)) {
                        showToast("请上传道路运输经营许可证照片");
                        return;
                    }
                    if (!StringFormatter.checkEmptyWithMessage(metCarWayTransportNo, "请输入路运输经营许可证号")
                            && !StringFormatter.checkEmptyWithMessage(metCarDriverQualificationsNo, "请输入驾驶员从业资格证号")) {

                        HttpParams params = new HttpParams();
                        params.put("userId", loader.getUserId());
                        // groupId is sent only when it is zero or more; a value of -1 or lower
                        // omits the key entirely.
                        if (loader.getGroupId() > -1) {
                            params.put("groupId", loader.getGroupId());
                        }
                        // String concatenation turns a missing key into the text "null"; when
                        // carInfo itself is null, these three keys are not sent at all.
                        if(carInfo != null){
                            params.put("carDrivingImage", "" + carInfo.get("carDrivingImage"));
                            params.put("carDrivingImageSubface", "" + carInfo.get("carDrivingImageSubface"));
                            params.put("carTransportLicenceImg", "" + carInfo.get("carTransportLicenceImg"));

                        }
                        params.put("carCode", metCarNum.getText());
                        params.put("carColor", carColorValue);
                        params.put("carOwner", metCarOwner.getText());
                        params.put("carModel", carModelValue);
                        // The same model code goes out under both carModel and
                        // motCarPlatetypeCode.
                        params.put("motCarPlatetypeCode", carModelValue);
                        params.put("carEnergyType", carEnergyValue);
                        params.put("carProperty", metCarNature.getText());
                        params.put("carWeight", metCarWeight.getText());
                        params.put("carDrivingSsuedBy", metCarOffice.getText());
                        params.put("carLength", mtvCarSize.getText());
                        params.put("carLoad", metCarSureWeight.getText());
                        params.put("carDrivingRegistDate", ViewUtils.getTrimmedText(mtvCarRegisterTime));
                        params.put("carDrivingIssueDate", ViewUtils.getTrimmedText(mtvCarSentCertificateTime));
                        params.put("carDrivingLicence", metCarDriverNo.getText());
                        params.put("carTransportLicence", metCarTransportNo.getText());
                        params.put("carVin", metCarVin.getText());
                        // After a successful upload these are the server URLs that
                        // showUploadedImage stored, not local file paths.
                        params.put("driverQualificationImg", driverQualificationPath);
                        params.put("transportBusinessLicenseImg", transportLicensePath);
                        params.put("transportBusinessLicense", ViewUtils.getTrimmedText(metCarWayTransportNo));
                        params.put("driverQualification", ViewUtils.getTrimmedText(metCarDriverQualificationsNo));
                        submitCarInfo(params);
                    }
                }
                break;
            case R.id.mtv_car_color:
                // The first click in any of the three cases builds the picker through
                // showOptionsPicker; later clicks skip that and only swap the data. The return and
                // the break end the click the same way.
                if (optionsPicker != null) {
                    optionsPicker.setPicker(colorOptions);
                    optionsPicker.show();
                    return;
                }
                showOptionsPicker(colorOptions);
                optionsPicker.setPicker(colorOptions);
                optionsPicker.show();
                break;
            case R.id.met_car_model:
                if (optionsPicker != null) {
                    optionsPicker.setPicker(modelOptions);
                    optionsPicker.show();
                    return;
                }
                showOptionsPicker(modelOptions);
                optionsPicker.setPicker(modelOptions);
                optionsPicker.show();
                break;
            case R.id.mtv_car_energy:
                if (optionsPicker != null) {
                    optionsPicker.setPicker(energyOptions);
                    optionsPicker.show();
                    return;
                }
                showOptionsPicker(energyOptions);
                optionsPicker.setPicker(energyOptions);
                optionsPicker.show();
                break;
            case R.id.tv_register_time:
                // The TextView passed to show() is the v that onTimeSelect writes the chosen date
                // into.
                timePicker.show(mtvCarRegisterTime);
                break;
            case R.id.tv_sent_certificate_time:
                timePicker.show(mtvCarSentCertificateTime);
                break;
            case R.id.img_driver_qualifications:
                // The current path, local, uploaded or empty, is handed to the dialog. The actual
                // pick comes back in onActivityResult.
                imagePicker.showDialog(driverQualificationPath);
                break;
            case R.id.img_transport:
                imagePicker.showDialog(transportLicensePath);
                break;
        }
    }

    private void submitCarInfo(HttpParams params) {
        // A code error or a failure only shows the message, so the screen stays open with its
        // input for another try. Both kinds of success close the screen.
        OkGo.<QueryMsg<HashMap<String, Object>>>post("http://api.example/user/v1/tmsUserCar/driverSaveCar")
                .params(params)
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                        showToast(message);
                    }

                    @Override
                    public void onFailed(String data) {
                        super.onFailed(data);
                        showToast(data);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        super.onNoData(response, message);
                        showToast(message);
                        // The screen finishes first, then a BaseEventMessage("success") is posted
                        // for other screens. A success with data posts the plain string "info"
                        // instead.
                        finish();
                        EventBus.getDefault().post(new BaseEventMessage("success"));
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String data) {
                        // A success with data also closes the screen, but it posts the plain
                        // string "info" rather than a BaseEventMessage.
                        showToast(data);
                        finish();
                        EventBus.getDefault().post("info");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early, so both photo paths keep their previous
        // values.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                // The result intent is not read for this code. The file path comes from the static
                // PhotoPickerDialog.imagePath, and the round trip through Uri.fromFile and getPath
                // gives that path back.
                File imgFile = new File(PhotoPickerDialog.imagePath);
                Uri photoUri = Uri.fromFile(imgFile);
                setImagePath(photoUri.getPath());
                break;
            case 100:
                // For this code the picked image arrives as a Uri in the result intent, which
                // PhotoPickerDialog converts to a file path.
                String imagePath = PhotoPickerDialog.getPathFromUri(this, data.getData());
                setImagePath(imagePath);
                break;
            default:
                break;
        }
    }

    private void setImagePath(String path) {
        // The local path is stored before the upload starts. The number passed with each field is
        // sent as the upload's type and is the same number clearImagePath switches on.
        switch (clickedViewId) {
            case R.id.img_driver_qualifications:
                driverQualificationPath = path;
                uploadImage(driverQualificationPath, 18);
                break;
            case R.id.img_transport:
                transportLicensePath = path;
                uploadImage(transportLicensePath, 17);
                break;
        }
    }

    /**
     * The file is passed through ImageCompressor.compress with 500 before sending. A code error, a
     * failure or an empty result clears the matching path so the confirm check blocks until a new
     * photo is uploaded.
     */
    public void uploadImage(final String path, final int type) {
        OkGo.<QueryMsg<HashMap<String, Object>>>post("http://api.example/order/v1/pub/upload/upLoadImg")
                .params("type", type)
                .params("file", ImageCompressor.compress(path, 500))
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                        showToast(message);
                        clearImagePath(type);
                    }

                    @Override
                    public void onFailed(String message) {
                        super.onFailed(message);
                        showToast(message);
                        clearImagePath(type);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        super.onNoData(response, message);
                        showToast(message);
                        clearImagePath(type);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String data) {
                        showToast(data);
                        // The response map replaces the stored local path with a server value;
                        // showUploadedImage picks the field from clickedViewId, not from type.
                        HashMap<String, Object> map = response.body().getData();
                        showUploadedImage(map);
                    }
                });
    }

    // 清空对应上传类型的图片路径
    private void clearImagePath(int type) {
        switch (type) {
            case 18:
                // An empty string rather than null is stored; TextUtils.isEmpty treats both as
                // empty in the confirm check.
                driverQualificationPath = "";
                break;
            case 17:
                transportLicensePath = "";
                break;
        }
    }

    /**
     * Each field reads its own response key, driverQualificationImg or
     * transportBusinessLicenseImg. That value becomes the stored path and is loaded into the
     * field's image view.
     */
    private void showUploadedImage(HashMap<String, Object> map) {
        switch (clickedViewId) {
            case R.id.img_driver_qualifications:
                driverQualificationPath = map.get("driverQualificationImg").toString();
                ImageLoader.getInstance(MyCarAddEditInfoActivity.this).loadUrl(driverQualificationPath, imgDriverQualifications);
                break;
            case R.id.img_transport:
                transportLicensePath = map.get("transportBusinessLicenseImg").toString();
                ImageLoader.getInstance(MyCarAddEditInfoActivity.this).loadUrl(transportLicensePath, imgTransport);
                break;
        }
    }

    public ArrayList<SelectBean> loadOptions(String path) {
        // Any exception is printed and the items parsed so far are returned. A non-object element
        // gives null from optJSONObject, its toString throws, and the loop ends there.
        String data = new AssetReader().readAsset(this, path);
        ArrayList<SelectBean> lists = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                SelectBean bean = gson.fromJson(object.toString(), SelectBean.class);
                lists.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    private void showOptionsPicker(ArrayList<SelectBean> options) {
        // Built as an inline panel rather than a dialog, with a transparent background; outside
        // taps do not dismiss it.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The captured list is the one from the first build. Only the size case in
                // onOptionSelected uses it; the other cases use their own lists.
                onOptionSelected(options, options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //返回的分别是三个级别的选中位置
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
                })
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(false)//点击外部是否dismiss
                .setBgColor(Color.parseColor("#00000000"))
                .build();
    }

    private void onOptionSelected(ArrayList<SelectBean> options, int options1) {
        // options1 is the index in the first column. For example, choosing the third colour sets
        // carColorValue to the value of colorOptions.get(2) and shows its name.
        switch (clickedViewId) {
            case R.id.mtv_car_color:
                // The code value is sent on submit, while the display name only fills the field.
                // Submit checks the text, not the value, so a prefilled colour, model or energy
                // text relies on the value read from carInfo in initPage.
                carColorValue = colorOptions.get(options1).getValue();
                mtvCarColor.setTvContent(colorOptions.get(options1).getName(), Color.parseColor("#333333"));
                break;
            case R.id.met_car_model:
                carModelValue = modelOptions.get(options1).getValue();
                metCarModel.setTvContent(modelOptions.get(options1).getName(), Color.parseColor("#333333"));
                break;
            case R.id.mtv_car_energy:
                carEnergyValue = energyOptions.get(options1).getValue();
                mtvCarEnergy.setTvContent(energyOptions.get(options1).getName(), Color.parseColor("#333333"));
                break;
            case R.id.mtv_car_size:
                mtvCarSize.setTvContent(options.get(options1).getName(), Color.parseColor("#333333"));
                break;
        }
    }

}

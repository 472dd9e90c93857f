/*
 * Runs a single screen where a freight driver submits verification data: vehicle license, driving
 * license, identity card, bank card, a vehicle photo, two further images and the vehicle's energy
 * type. Each image tile opens a picker, the picked or shot image is uploaded with a numeric type,
 * and the returned map fills the matching dialog's fields and the tile's stored path. The four
 * bottom dialogs hold their EditTexts as fields, so the values entered or filled there stay
 * available to onViewClicked after the dialogs close. Submitting validates every section in a
 * fixed order, posts all values in one request, then reloads the user profile into loader and
 * finishes. Shared state links the steps: currentViewId and uploadType are set on a tile tap and
 * read later when the picker result arrives, and the is/modified flags govern edit-mode checks.
 */
package com.my.freight.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.PhotoBigActivity;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.InfoBean;
import com.my.freight.bean.UserInfoBean;

import app.util.FileUtils;
import app.util.ImageCompressor;
import app.util2.ImageLoader;
import app.util.PermissionUtils;

import app.util2.StringFormatter;

import http.request.JsonCallback2;
import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import view.InfoView;

public class InfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    /**
     * The four dialogs are built first so that every form EditText exists before any listener,
     * upload response or submit reads or writes them. Each tile gets two listeners: its image
     * starts an upload for a fixed type code, and its text either reopens that section's dialog or
     * shows the stored image full screen.
     */
    @Override
    public void initPage() {
        initLicenseDialog();
        initDriverLicenseDialog();
        initIdcardDialog();
        initBankDialog();
        // Starts the fetch of existing owner verification data as soon as the page is set up.
        loadCarOwnerAuth();

        // Tile for the vehicle license: type 4 is sent with the upload and later selects the type
        // 4 branch of fillFormFromMap. currentViewId is recorded so showPhotoDialog and the
        // look-photo action know which path to use.
        ivLicense.getIvImg().setOnClickListener(view -> {
            currentViewId = ivLicense.getId();
            uploadType = 4;
            showPhotoDialog();
        });
        // Reopens the license dialog so the user can see or correct the sixteen fields after an
        // upload filled them.
        ivLicense.getTv().setOnClickListener(view -> {
            licenseDialog.show();
        });

        // Driving-license tile uses type 3, which fills the driving-license dialog on a successful
        // upload.
        ivDriverLicense.getIvImg().setOnClickListener(view -> {
                currentViewId = ivDriverLicense.getId();
                uploadType = 3;
                showPhotoDialog();

        });
        ivDriverLicense.getTv().setOnClickListener(view -> {
            driverLicenseDialog.show();
        });
        // Identity-card tile uses type 1.
        ivDriverIdcard.getIvImg().setOnClickListener(view -> {
            currentViewId = ivDriverIdcard.getId();
            uploadType = 1;
            showPhotoDialog();
        });
        ivDriverIdcard.getTv().setOnClickListener(view -> {
            idcardDialog.show();
        });
        // Vehicle-photo tile uses type 8; that type only stores an image path and has no form
        // dialog.
        ivDriverCar.getIvImg().setOnClickListener(view -> {
            currentViewId = ivDriverCar.getId();
            uploadType = 8;
            showPhotoDialog();
        });
        // No dialog exists for the vehicle photo, so its text opens the viewer; carPhotoPath is
        // null until an upload succeeds, and the bundle then carries null.
        ivDriverCar.getTv().setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("path", carPhotoPath);
            openActivityWithBundle(PhotoBigActivity.class, bundle);
        });
        // Bank-card tile uses type 2, which also records bindBankId from the response.
        ivDriverBank.getIvImg().setOnClickListener(view -> {
            currentViewId = ivDriverBank.getId();
            uploadType = 2;
            showPhotoDialog();
        });
        // Opens the bank dialog, where the card fields and the verification code are entered.
        ivDriverBank.getTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bankDialog.show();
            }
        });
        // Type 9 and type 10 below work like type 8: the response's url value is kept as the path
        // and shown on the tile.
        ivDriverState.getIvImg().setOnClickListener(view -> {
            currentViewId = ivDriverState.getId();
            uploadType = 9;
            showPhotoDialog();
        });
        ivDriverState.getTv().setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("path", driverStatePath);
            openActivityWithBundle(PhotoBigActivity.class, bundle);
        });
        ivComState.getIvImg().setOnClickListener(view -> {
            currentViewId = ivComState.getId();
            uploadType = 10;
            showPhotoDialog();
        });
        ivComState.getTv().setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("path", comStatePath);
            openActivityWithBundle(PhotoBigActivity.class, bundle);
        });
        //能源类型选择
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked radio button to the text sent as carEnergyType. energyType stays
            // null until a button is checked, and onViewClicked refuses to submit while it is
            // empty.
            switch (checkedId) {
                case R.id.rb_oil:
                    energyType = "柴油";
                    break;
                case R.id.rb_lng:
                    energyType = "LNG";
                    break;
                case R.id.rb_cng:
                    energyType = "CNG";
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Builds a bottom-anchored dialog for the driving-license fields; setLayout(-1, -2) uses the
     * platform's match-parent and wrap-content values, so it spans the screen width and is as tall
     * as its content.
     */
    private void initDriverLicenseDialog() {
        driverLicenseDialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dialog_info_driver_license, null);
        driverLicenseDialog.setContentView(view);
        // Touching outside does not close it, so the user leaves through the confirm button.
        driverLicenseDialog.setCanceledOnTouchOutside(false);
        Window window = driverLicenseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        driverNameEdit = view.findViewById(R.id.dialog_dirver_license_name);
        driverNumberEdit = view.findViewById(R.id.dialog_dirver_license_number);
        driverClassEdit = view.findViewById(R.id.dialog_dirver_license_class);
        driverAuthorityEdit = view.findViewById(R.id.dialog_dirver_license_authority);
        driverValidFromEdit = view.findViewById(R.id.dialog_dirver_license_valid_period_from);
        driverValidToEdit = view.findViewById(R.id.dialog_dirver_license_valid_period_to);
        driverOccupationalEdit = view.findViewById(R.id.dialog_dirver_license_occupational);

        // Checks the seven fields in order and stops at the first empty one, showing its message;
        // the dialog closes only when all pass. Nothing is sent here: the texts stay in the
        // EditTexts for onViewClicked.
        view.findViewById(R.id.btn_dirver_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringFormatter.checkEmptyWithMessage(driverNameEdit, "请输入驾驶员姓名"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(driverNumberEdit, "请输入驾驶证编号"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(driverClassEdit, "请输入准驾车型"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(driverAuthorityEdit, "请输入驾驶证发证机关"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(driverValidFromEdit, "请输入驾驶证有效期自"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(driverValidToEdit, "请输入驾驶证有效期至"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(driverOccupationalEdit, "请输入从业资格证号"))
                    return;
                driverLicenseDialog.dismiss();

            }
        });
    }

    /**
     * Dialog and its fields are kept for the activity's lifetime; fillFormFromMap writes them and
     * onViewClicked reads them.
     */
    Dialog driverLicenseDialog;
    EditText driverNameEdit, driverNumberEdit, driverClassEdit, driverAuthorityEdit, driverValidFromEdit,
            driverValidToEdit, driverOccupationalEdit;

    /**
     * Same bottom-sheet setup as the driving-license dialog, for the sixteen vehicle-license
     * fields.
     */
    private void initLicenseDialog() {
        licenseDialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dialog_info_license, null);
        licenseDialog.setContentView(view);
        licenseDialog.setCanceledOnTouchOutside(false);
        Window window = licenseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);

        plateNoEdit = ((EditText) view.findViewById(R.id.dialog_license_plate_no));
        carOwnerEdit = ((EditText) view.findViewById(R.id.dialog_license_owner));
        useCharacterEdit = ((EditText) view.findViewById(R.id.dialog_license_use_character));
        vinEdit = ((EditText) view.findViewById(R.id.dialog_license_vin));
        issuingAuthorityEdit = ((EditText) view.findViewById(R.id.dialog_license_issuing_authority));
        registerDateEdit = ((EditText) view.findViewById(R.id.dialog_license_register_date));
        issueDateEdit = ((EditText) view.findViewById(R.id.dialog_license_issue_date));
        totalMassEdit = ((EditText) view.findViewById(R.id.dialog_license_total_mass));
        roadTransportNoEdit = ((EditText) view.findViewById(R.id.dialog_license_road_tranport_no));
        licenseNumberEdit = ((EditText) view.findViewById(R.id.dialog_license_number));
        vehicleTypeEdit = ((EditText) view.findViewById(R.id.dialog_license_vehicle_type));
        carLengthEdit = ((EditText) view.findViewById(R.id.dialog_license_car_long));
        loadEdit = ((EditText) view.findViewById(R.id.dialog_license_load));
        modelEdit = ((EditText) view.findViewById(R.id.dialog_license_model));
        ownerTypeEdit = ((EditText) view.findViewById(R.id.dialog_license_owner_type));
        vehicleTypeWordEdit = ((EditText) view.findViewById(R.id.dialog_license_vehicle_type_word));


        // Confirm checks the sixteen fields in the same order as onViewClicked and closes the
        // dialog only when none is empty.
        view.findViewById(R.id.btn_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringFormatter.checkEmptyWithMessage(plateNoEdit, "请输入承运车牌号码"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(carOwnerEdit, "请输入所有人"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(useCharacterEdit, "请输入使用性质"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(vinEdit, "请输入车辆识别代号"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(issuingAuthorityEdit, "请输入发证机关"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(registerDateEdit, "请输入注册日期"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(issueDateEdit, "请输入发证日期"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(totalMassEdit, "请输入总质量"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(roadTransportNoEdit, "请输入道路运输证号"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(licenseNumberEdit, "请输入行驶证号"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(vehicleTypeEdit, "请输入承运车型"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(carLengthEdit, "请输入承运车长"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(loadEdit, "请输入承运载重（核定载质量）"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(modelEdit, "请输入承运车辆品牌"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(ownerTypeEdit, "请输入车辆所有人类型"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(vehicleTypeWordEdit, "请输入车辆类型代码"))
                    return;
                licenseDialog.dismiss();
            }
        });
    }

    /**
     * These sixteen EditTexts feed the car* request parameters in onViewClicked.
     */
    Dialog licenseDialog;
    EditText plateNoEdit, carOwnerEdit, useCharacterEdit, vinEdit, issuingAuthorityEdit, registerDateEdit,
            issueDateEdit, totalMassEdit, roadTransportNoEdit, licenseNumberEdit, vehicleTypeEdit, carLengthEdit,
            loadEdit, modelEdit, ownerTypeEdit, vehicleTypeWordEdit;

    /**
     * Identity-card dialog with four fields; its name and number are also reused as the account
     * holder's name and ID in both bank requests.
     */
    private void initIdcardDialog() {
        idcardDialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dialog_info_idcard_license, null);
        idcardDialog.setContentView(view);
        idcardDialog.setCanceledOnTouchOutside(false);
        Window window = idcardDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);

        idcardNameEdit = (EditText) view.findViewById(R.id.dialog_idcard_name);
        idcardTypeEdit = (EditText) view.findViewById(R.id.dialog_idcard_type);
        idcardNumberEdit = (EditText) view.findViewById(R.id.dialog_idcard_number);
        idcardAddressEdit = (EditText) view.findViewById(R.id.dialog_idcard_add);


        // Closes only after name, type, number and region are all non-empty.
        view.findViewById(R.id.btn_idcard).setOnClickListener(view1 -> {
            if (StringFormatter.checkEmptyWithMessage(idcardNameEdit, "请输入车主姓名"))
                return;
            if (StringFormatter.checkEmptyWithMessage(idcardTypeEdit, "请输入身份证类型"))
                return;
            if (StringFormatter.checkEmptyWithMessage(idcardNumberEdit, "请输入身份证号"))
                return;
            if (StringFormatter.checkEmptyWithMessage(idcardAddressEdit, "请输入所属地区"))
                return;
            idcardDialog.dismiss();
        });
    }

    Dialog idcardDialog;
    EditText idcardNameEdit, idcardTypeEdit, idcardNumberEdit, idcardAddressEdit;

    /**
     * Bank-card dialog, plus a text view that starts the 60-second code countdown.
     */
    private void initBankDialog() {
        bankDialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dialog_info_bank, null);
        bankDialog.setContentView(view);
        bankDialog.setCanceledOnTouchOutside(false);
        Window window = bankDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);


        bankNameEdit = (EditText) view.findViewById(R.id.dialog_bank_name);
        bankCodeEdit = (EditText) view.findViewById(R.id.dialog_bank_code);
        bankPhoneEdit = (EditText) view.findViewById(R.id.dialog_bank_phone);
        bankVerifyEdit = (EditText) view.findViewById(R.id.dialog_bank_verify);
        sentVerifyTextView = (TextView) view.findViewById(R.id.dialog_bank_sent_verify);


        view.findViewById(R.id.btn_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringFormatter.checkEmptyWithMessage(bankNameEdit, "请输入开户行"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(bankCodeEdit, "请输入银行卡号"))
                    return;
                if (StringFormatter.checkEmptyWithMessage(bankPhoneEdit, "请输入银行卡预留手机号"))
                    return;
                // With isEditMode set, an unchanged bank card (bankModified false) needs no code
                // and no new binding, so the dialog just closes. In every other case a code is
                // required and bindBankCard is issued before the dialog closes.
                if (isEditMode) {
                    if (bankModified) {
                        if (StringFormatter.checkEmptyWithMessage(bankVerifyEdit, "请输入验证码")) {
                            return;
                        } else {
                            bindBankCard();
                        }
                    }
                } else {
                    if (StringFormatter.checkEmptyWithMessage(bankVerifyEdit, "请输入验证码")) {
                        return;
                    } else {
                        bindBankCard();
                    }
                }
                // Runs right after the request is issued; the dialog does not wait for the bind
                // response.
                bankDialog.dismiss();
            }
        });
        // While a countdown is running (codeSent true) a second tap only shows a toast; otherwise
        // the timer starts, and its first tick sets codeSent.
        sentVerifyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (codeSent) {
                    showToast("验证码已发送");
                } else {
                    countDownTimer.start();
                }
            }
        });
    }

    /**
     * Bank dialog views; the text view's label is rewritten by countDownTimer.
     */
    Dialog bankDialog;
    EditText bankNameEdit, bankCodeEdit, bankPhoneEdit, bankVerifyEdit;
    TextView sentVerifyTextView;

    /**
     * Sends the verification code, card number and reserved phone from the bank dialog, with the
     * name and ID number from the identity dialog. These are read as they stand, so filling the
     * identity card first supplies them.
     */
    private void bindBankCard() {
        HttpParams params = new HttpParams();
        params.put("code", bankVerifyEdit.getText().toString().trim());
        params.put("bindBankAccount", bankCodeEdit.getText().toString().trim());
        params.put("bindBankMobile", bankPhoneEdit.getText().toString().trim());
        params.put("bindBankRealname", idcardNameEdit.getText().toString().trim());
        params.put("bindBankIdcard", idcardNumberEdit.getText().toString().trim());
        // Each outcome reports through a toast: the two error paths show a fixed failure text and
        // clear bindingInProgress, while the no-data and success paths show the server message and
        // set it.
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://backend.example/user/v1/tmsUserBindBanks/bankCard4C")
                .params(params)
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast("认证失败");
                        bindingInProgress = false;
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast("认证失败");
                        bindingInProgress = false;
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onNoData(response, msg);
                        showToast(msg);
                        bindingInProgress = true;
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        bindingInProgress = true;
                    }
                });
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps. The label shows whole seconds by integer division,
     * for example l = 45 000 shows 45S and l = 44 999 shows 44S.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            codeSent = true;
            sentVerifyTextView.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Clearing codeSent lets the next tap start a new countdown, and the label returns to
            // the send prompt.
            codeSent = false;
            countDownTimer.cancel();
            sentVerifyTextView.setText("发送验证码");
        }
    }; //验证码计时器
    /**
     * True from the first tick until onFinish or onDestroy; guards against restarting the timer.
     */
    private boolean codeSent;
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.iv_driver_license)
    InfoView ivDriverLicense;
    @BindView(R.id.iv_driver_idcard)
    InfoView ivDriverIdcard;
    @BindView(R.id.iv_driver_car)
    InfoView ivDriverCar;
    @BindView(R.id.iv_driver_bank)
    InfoView ivDriverBank;
    @BindView(R.id.iv_driver_state)
    InfoView ivDriverState;
    @BindView(R.id.iv_com_state)
    InfoView ivComState;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.iv_license)
    InfoView ivLicense;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_is_rely)
    TextView tvIsRely;
    @BindView(R.id.rb_oil)
    RadioButton rbOil;
    @BindView(R.id.rb_lng)
    RadioButton rbLng;
    @BindView(R.id.rb_cng)
    RadioButton rbCng;
    @BindView(R.id.rg)
    RadioGroup rg;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and links the @OnClick handler for btn_complete to this
        // activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Each path holds the image address from an upload response and is null until then.
     * onViewClicked requires the first three image paths before submit, and showPhotoDialog uses
     * null to hide the look option.
     */
    private String drivingImagePath;
    private String driverLicensePath;
    private String energyType;
    /**
     * tempPhotoPath must be a field because the camera result arrives later in onActivityResult,
     * which reads it to find the shot.
     */
    private String idcardPath, carPhotoPath, bankImagePath, driverStatePath, comStatePath, tempPhotoPath;
    /**
     * Set together on each tile tap and read after the picker returns; a later tap on another tile
     * replaces both.
     */
    private int currentViewId, uploadType;
    /**
     * The modified flags are set in fillFormFromMap only when isEditMode is true and the section
     * already held data. They decide whether an edit submit is allowed and whether the bank fields
     * must be checked again.
     */
    private boolean bankModified, idcardModified, licenseModified, isEditMode, driverModified, stateModified;
    /**
     * bindBankId comes from a bank upload response, otherwise it stays 0; userId, carId and bindId
     * are sent only in edit mode.
     */
    private int userId, carId, bindId, bindBankId;

    /**
     * Validates in a fixed order and stops at the first gap with its own message: the
     * vehicle-license image and fields, the driving license, the identity card, the bank card,
     * then the energy type. Only after all checks pass is one save request built and sent.
     */
    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        // Image paths are checked with isEmpty, so both null and an empty string block the submit.
        if (TextUtils.isEmpty(drivingImagePath)) {
            showToast("请拍摄/上传司机行驶证");
            return;
        }
        if (StringFormatter.checkEmptyWithMessage(plateNoEdit, "请输入行驶证承运车牌号码"))
            return;
        if (StringFormatter.checkEmptyWithMessage(carOwnerEdit, "请输入行驶证所有人"))
            return;
        if (StringFormatter.checkEmptyWithMessage(useCharacterEdit, "请输入行驶证使用性质"))
            return;
        if (StringFormatter.checkEmptyWithMessage(vinEdit, "请输入行驶证车辆识别代号"))
            return;
        if (StringFormatter.checkEmptyWithMessage(issuingAuthorityEdit, "请输入行驶证发证机关"))
            return;
        if (StringFormatter.checkEmptyWithMessage(registerDateEdit, "请输入行驶证注册日期"))
            return;
        if (StringFormatter.checkEmptyWithMessage(issueDateEdit, "请输入行驶证发证日期"))
            return;
        if (StringFormatter.checkEmptyWithMessage(totalMassEdit, "请输入行驶证总质量"))
            return;
        if (StringFormatter.checkEmptyWithMessage(roadTransportNoEdit, "请输入行驶证道路运输证号"))
            return;
        if (StringFormatter.checkEmptyWithMessage(licenseNumberEdit, "请输入行驶证行驶证号"))
            return;
        if (StringFormatter.checkEmptyWithMessage(vehicleTypeEdit, "请输入行驶证承运车型"))
            return;
        if (StringFormatter.checkEmptyWithMessage(carLengthEdit, "请输入行驶证承运车长"))
            return;
        if (StringFormatter.checkEmptyWithMessage(loadEdit, "请输入行驶证承运载重（核定载质量）"))
            return;
        if (StringFormatter.checkEmptyWithMessage(modelEdit, "请输入行驶证承运车辆品牌"))
            return;
        if (StringFormatter.checkEmptyWithMessage(ownerTypeEdit, "请输入行驶证车辆所有人类型"))
            return;
        if (StringFormatter.checkEmptyWithMessage(vehicleTypeWordEdit, "请输入行驶证车辆类型代码"))
            return;
        // The driving-license image is required the same way before its seven fields are checked.
        if (TextUtils.isEmpty(driverLicensePath)) {
            showToast("请拍摄/上传司机驾驶证");
            return;
        }
        if (StringFormatter.checkEmptyWithMessage(driverNameEdit, "请输入驾驶员姓名"))
            return;
        if (StringFormatter.checkEmptyWithMessage(driverNumberEdit, "请输入驾驶证编号"))
            return;
        if (StringFormatter.checkEmptyWithMessage(driverClassEdit, "请输入准驾车型"))
            return;
        if (StringFormatter.checkEmptyWithMessage(driverAuthorityEdit, "请输入驾驶证发证机关"))
            return;
        if (StringFormatter.checkEmptyWithMessage(driverValidFromEdit, "请输入驾驶证有效期自"))
            return;
        if (StringFormatter.checkEmptyWithMessage(driverValidToEdit, "请输入驾驶证有效期至"))
            return;
        if (StringFormatter.checkEmptyWithMessage(driverOccupationalEdit, "请输入从业资格证号"))
            return;
        // Identity-card image, then its four fields.
        if (TextUtils.isEmpty(idcardPath)) {
            showToast("请拍摄/上传司机身份证");
            return;
        }
        if (StringFormatter.checkEmptyWithMessage(idcardNameEdit, "请输入车主姓名"))
            return;
        if (StringFormatter.checkEmptyWithMessage(idcardTypeEdit, "请输入身份证类型"))
            return;
        if (StringFormatter.checkEmptyWithMessage(idcardNumberEdit, "请输入身份证号"))
            return;
        if (StringFormatter.checkEmptyWithMessage(idcardAddressEdit, "请输入所属地区")) {
            return;
        }
        // In edit mode each bank field is checked only when bankModified is set, so an unchanged
        // bank card passes with empty fields. Outside edit mode all four bank fields, including
        // the code, are required.
        if (isEditMode) {
            if (bankModified)
                if (StringFormatter.checkEmptyWithMessage(bankNameEdit, "请输入开户行"))
                    return;
            if (bankModified)
                if (StringFormatter.checkEmptyWithMessage(bankCodeEdit, "请输入银行卡号"))
                    return;
            if (bankModified)
                if (StringFormatter.checkEmptyWithMessage(bankPhoneEdit, "请输入银行卡预留手机号"))
                    return;
            if (bankModified)
                if (StringFormatter.checkEmptyWithMessage(bankVerifyEdit, "请输入验证码"))
                    return;

        } else {
            if (StringFormatter.checkEmptyWithMessage(bankNameEdit, "请输入开户行"))
                return;
            if (StringFormatter.checkEmptyWithMessage(bankCodeEdit, "请输入银行卡号"))
                return;
            if (StringFormatter.checkEmptyWithMessage(bankPhoneEdit, "请输入银行卡预留手机号"))
                return;
            if (StringFormatter.checkEmptyWithMessage(bankVerifyEdit, "请输入验证码"))
                return;
        }
        // Energy type comes from the radio group and is null until one option is checked.
        if (TextUtils.isEmpty(energyType)) {
            showToast("请选择车辆能源类型");
            return;
        }
        // Parameter names group into identity, bank, driving-license and vehicle-license blocks
        // matching the four dialogs; text values are trimmed before sending.
        HttpParams params = new HttpParams();
        //身份证
        params.put("idcardRealname", idcardNameEdit.getText().toString().trim());
        params.put("idcardCode", idcardNumberEdit.getText().toString().trim());
        params.put("idcardAddress", idcardAddressEdit.getText().toString().trim());
        params.put("idcardFront", idcardPath);
        //银行
        params.put("bindBankId", bindBankId);
        params.put("bindBankAccount", bankCodeEdit.getText().toString().trim());
        params.put("bankName", bankNameEdit.getText().toString().trim());
        params.put("bindBankMobile", bankPhoneEdit.getText().toString().trim());
        // The account holder's name and ID repeat the identity-card values, as in bindBankCard.
        params.put("bindBankRealname", idcardNameEdit.getText().toString().trim());
        params.put("bindBankIdcard", idcardNumberEdit.getText().toString().trim());
        //驾驶证
        params.put("driverName", driverNameEdit.getText().toString().trim());
        params.put("driverLicence", driverNumberEdit.getText().toString().trim());
        params.put("driverModel", driverClassEdit.getText().toString().trim());
        params.put("driverIssuedBy", driverAuthorityEdit.getText().toString().trim());
        params.put("driverStartDate", driverValidFromEdit.getText().toString().trim());
        params.put("driverEndDate", driverValidToEdit.getText().toString().trim());
        params.put("driverCertification", driverOccupationalEdit.getText().toString().trim());
        params.put("driverLicenceImage", driverLicensePath);
        //车辆行驶证
        params.put("carCode", plateNoEdit.getText().toString().trim());
        params.put("motCarPlatetypeCode", vehicleTypeWordEdit.getText().toString().trim());
        params.put("carOwner", carOwnerEdit.getText().toString().trim());
        params.put("carProperty", useCharacterEdit.getText().toString().trim());
        params.put("carVin", vinEdit.getText().toString().trim());
        params.put("carDrivingSsuedBy", issuingAuthorityEdit.getText().toString().trim());
        params.put("carDrivingRegistDate", registerDateEdit.getText().toString().trim());
        params.put("carDrivingIssueDate", issueDateEdit.getText().toString().trim());
        params.put("carWeight", totalMassEdit.getText().toString().trim());
        params.put("carTransportLicence", roadTransportNoEdit.getText().toString().trim());
        params.put("carDrivingLicence", licenseNumberEdit.getText().toString().trim());
        params.put("carModel", vehicleTypeEdit.getText().toString().trim());
        params.put("carLength", carLengthEdit.getText().toString().trim());
        params.put("carLoad", loadEdit.getText().toString().trim());
        params.put("carBrand", modelEdit.getText().toString().trim());
        params.put("carOwnerType", ownerTypeEdit.getText().toString().trim());
        params.put("carDrivingImage", drivingImagePath);
        params.put("carEnergyType", energyType);
        // An edit submit needs at least one section re-uploaded; with every modified flag false it
        // stops with a toast, and the parameters already built are discarded. When one or more
        // changed, the three ids are added so the request refers to the existing records.
        if (isEditMode) {
            if (!idcardModified && !licenseModified && !bankModified && !driverModified && !stateModified) {
                showToast("如需修改请重新拍摄/上传照片");
                return;
            } else {
                params.put("carId", carId);
                params.put("userId", userId);
                params.put("bindId", bindId);
            }
        }
        // On success or no-data the server message is shown and the profile is reloaded; both
        // error paths only show the message and leave the screen open.
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://backend.example/user/v1/tmsUserDriver/driverSave")
                .params(params)
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onNoData(response, msg);
                        showToast(msg);
                        // Even a no-data reply counts as saved here, so the profile reload and the
                        // screen's close still follow.
                        loadUserInfo();
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        loadUserInfo();
                    }
                });
    }

    /**
     * Fetches the profile after a save and copies the driver name, the first car's id and code and
     * the user fields onto loader. finish() runs only in the success handler, so on any failure
     * the activity stays open.
     */
    private void loadUserInfo() {
        OkGo.<QueryMsg<UserInfoBean>>get("https://backend.example/user/v1/tmsUser/appUserInfo")
                .execute(new JsonCallback2<QueryMsg<UserInfoBean>>(InfoActivity.this, false) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<UserInfoBean>> response, String msg) {
                        super.onNoData(response, msg);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<UserInfoBean>> response, String msg) {
                        // Each section is null-checked before use; an absent section leaves the
                        // matching loader values untouched.
                        UserInfoBean userInfoBean = response.body().getData();
                        if (userInfoBean.getTmsUserDriver() != null) {
                            loader.setDriverName(userInfoBean.getTmsUserDriver().getDriverName());
                        }
                        if (userInfoBean.getTmsUserCarBean() != null) {
                            // Reads only the first car entry of the list.
                            loader.setCarId(userInfoBean.getTmsUserCarBean().get(0).getCarId());
                            loader.setCarCode(userInfoBean.getTmsUserCarBean().get(0).getCarCode());
                        }
                        if (userInfoBean.getTmsUser() != null) {
                            loader.setUserName(userInfoBean.getTmsUser().getUserName());
                            loader.setUserId(userInfoBean.getTmsUser().getUserId()); //用户id
                            loader.setGroupId(userInfoBean.getTmsUser().getGroupId());
                            loader.setUserMobile(userInfoBean.getTmsUser().getUserMobile()); //手机号
                            loader.setUserLoginPwd(userInfoBean.getTmsUser().getUserLoginPwd()); //用户登录密码
                            loader.setUserPayPwd(userInfoBean.getTmsUser().getUserPayPwd()); //支付密码
                        }
                        // Closes the screen once the refreshed profile is stored.
                        finish();
                    }
                });

    }
    /**
     * 上传图片
     */

    public void uploadImage(String path, int type) {
        // Uploads the image at path, passed through ImageCompressor.compress with 500, along with
        // its type code. A successful reply with a non-null data map hands that map and the same
        // type to fillFormFromMap; every other outcome only shows the server message.
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://backend.example/order/v1/pub/upload/upLoadImg")
                .params("type", type)
                .params("file", ImageCompressor.compress(path, 500))
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast(msg);

                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onNoData(response, msg);
                        showToast(msg);

                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        HashMap<String, Object> stringObjectHashMap = response.body().getData();
                        // A success reply without data leaves the form and paths unchanged.
                        if (stringObjectHashMap != null) {
                            fillFormFromMap(stringObjectHashMap, type);
                        }
                    }
                });

    }

    /**
     * 填充表单
     *
     * @param map  存储的数据
     * @param type 决定了填充哪一块
     */
    public void fillFormFromMap(HashMap<String, Object> map, int type) {

        // Each type code matches a tile: 4 vehicle license, 3 driving license, 1 identity card, 2
        // bank card, 8 vehicle photo, 9 and 10 the two state images. Form types fill their dialog,
        // store the image path, mark the tile and open the dialog for review; the image-only types
        // just store the path and mark the tile.
        if (type == 4) {

            // Reads the field before the new values overwrite it, so licenseModified is set only
            // in edit mode when the license section already held text, that is, when the user
            // replaces existing data.
            if (!TextUtils.isEmpty(issuingAuthorityEdit.getText().toString().trim()) && isEditMode) {
                licenseModified = true;
            }
            plateNoEdit.setText(StringFormatter.getString(map, "carCode"));
            carOwnerEdit.setText(StringFormatter.getString(map, "carOwner"));
            useCharacterEdit.setText(StringFormatter.getString(map, "carProperty"));
            vinEdit.setText(StringFormatter.getString(map, "carVin"));
            issuingAuthorityEdit.setText(StringFormatter.getString(map, ""));
            registerDateEdit.setText(StringFormatter.getString(map, "carDrivingRegistDate"));
            issueDateEdit.setText(StringFormatter.getString(map, "carDrivingIssueDate"));
            totalMassEdit.setText(StringFormatter.getString(map, "carWeight"));
            roadTransportNoEdit.setText(StringFormatter.getString(map, "carTransportLicence"));
            licenseNumberEdit.setText(StringFormatter.getString(map, "carDrivingLicence"));
            vehicleTypeEdit.setText(StringFormatter.getString(map, "carModel"));
            carLengthEdit.setText(StringFormatter.getString(map, "carLength"));
            loadEdit.setText(StringFormatter.getString(map, "carLoad"));
            modelEdit.setText(StringFormatter.getString(map, "carBrand"));
            ownerTypeEdit.setText(StringFormatter.getString(map, "carOwnerType"));
            vehicleTypeWordEdit.setText(StringFormatter.getString(map, "motCarPlatetypeCode"));
            // The image path is read straight from the map rather than through
            // StringFormatter.getString, so the response must contain this key.
            drivingImagePath = map.get("carDrivingImage").toString();
            ImageLoader.getInstance(this).loadUrl(drivingImagePath, ivLicense.getIvImg());
            // The watermark and the text change mark the tile as done, and its text now acts as a
            // view link.
            ivLicense.setWaterMark(R.mipmap.info_is);
            ivLicense.setText("查看");
            // Opens the dialog so the user can check the filled fields and confirm them.
            licenseDialog.show();
        }
        // Driving license follows the same order: test for prior data, fill seven fields, store
        // the image path, mark the tile, open the dialog.
        if (type == 3) {
            if (!TextUtils.isEmpty(driverAuthorityEdit.getText().toString().trim()) && isEditMode) {
                driverModified = true;
            }
            driverNameEdit.setText(StringFormatter.getString(map, "driverName"));
            driverNumberEdit.setText(StringFormatter.getString(map, "driverLicence"));
            driverClassEdit.setText(StringFormatter.getString(map, "driverModel"));
            driverAuthorityEdit.setText(StringFormatter.getString(map, ""));
            driverValidFromEdit.setText(StringFormatter.getString(map, "driverStartDate"));
            driverValidToEdit.setText(StringFormatter.getString(map, "driverEndDate"));
            driverOccupationalEdit.setText(StringFormatter.getString(map, "driverCertification"));
            // Like the license image, this key must be present in the response.
            driverLicensePath = map.get("driverLicenceImage").toString();
            ImageLoader.getInstance(this).loadUrl(driverLicensePath, ivDriverLicense.getIvImg());
            ivDriverLicense.setWaterMark(R.mipmap.info_is);
            ivDriverLicense.setText("查看");
            driverLicenseDialog.show();
        }

        // The modified test here uses the name field to detect earlier data.
        if (type == 1) {
            if (!TextUtils.isEmpty(idcardNameEdit.getText().toString().trim()) && isEditMode) {
                idcardModified = true;
            }
            idcardNameEdit.setText(StringFormatter.getString(map, "idcardRealname"));
            // The ID type is always set to the fixed ID-card label, not read from the response.
            idcardTypeEdit.setText("身份证");
            idcardNumberEdit.setText(StringFormatter.getString(map, "idcardCode"));
            idcardAddressEdit.setText(StringFormatter.getString(map, "idcardAddress"));
            idcardPath = map.get("idcardFront").toString();
            ImageLoader.getInstance(this).loadUrl(idcardPath, ivDriverIdcard.getIvImg());
            ivDriverIdcard.setWaterMark(R.mipmap.info_is);
            ivDriverIdcard.setText("查看");
            idcardDialog.show();
        }
        // Only the bank name and card number are filled; the reserved phone and the code remain
        // for the user to enter.
        if (type == 2) {
            if (!TextUtils.isEmpty(bankNameEdit.getText().toString().trim()) && isEditMode) {
                bankModified = true;
            }
            bankNameEdit.setText(StringFormatter.getString(map, "bankName"));
            bankCodeEdit.setText(StringFormatter.getString(map, "bindBankAccount"));
            // Expects bindBankId as text that parses to an int, for example "37" gives 37; this id
            // is sent later in the save request.
            bindBankId = Integer.parseInt(map.get("bindBankId").toString());
            bankImagePath = map.get("bankImage").toString();
            ImageLoader.getInstance(this).loadUrl(bankImagePath, ivDriverBank.getIvImg());
            ivDriverBank.setWaterMark(R.mipmap.info_is);
            ivDriverBank.setText("查看");
            bankDialog.show();
        }
        // Image-only type: the address is read with StringFormatter.getString, no modified flag
        // changes and no dialog opens.
        if (type == 8) {
            carPhotoPath = StringFormatter.getString(map, "carImage");
            ImageLoader.getInstance(this).loadUrl(carPhotoPath, ivDriverCar.getIvImg());
            ivDriverCar.setWaterMark(R.mipmap.info_is);
            ivDriverCar.setText("查看");
        }
        // Types 9 and 10 both take the response's url value as their path.
        if (type == 9) {
            driverStatePath = StringFormatter.getString(map, "url");
            ImageLoader.getInstance(this).loadUrl(driverStatePath, ivDriverState.getIvImg());
            ivDriverState.setWaterMark(R.mipmap.info_is);
            ivDriverState.setText("查看");
        }
        if (type == 10) {
            comStatePath = StringFormatter.getString(map, "url");
            ImageLoader.getInstance(this).loadUrl(comStatePath, ivComState.getIvImg());
            ivComState.setWaterMark(R.mipmap.info_is);
            ivComState.setText("查看");
        }
    }

    //选择图片来源
    private void showPhotoDialog() {
        // Bottom-sheet chooser for the tapped tile, built new on every tap. The look option is
        // shown only when that tile already has a stored image path; a null path hides it.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dialog_custom_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        //判断是否显示查看
        if (currentViewId == ivLicense.getId() && drivingImagePath == null) {
            // The chain tests currentViewId against each tile in turn and picks the null or
            // non-null path case; an id matching no tile leaves the layout's own visibility.
            view.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentViewId == ivLicense.getId() && drivingImagePath != null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentViewId == ivDriverLicense.getId() && driverLicensePath == null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentViewId == ivDriverLicense.getId() && driverLicensePath != null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentViewId == ivDriverIdcard.getId() && idcardPath == null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentViewId == ivDriverIdcard.getId() && idcardPath != null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentViewId == ivDriverCar.getId() && carPhotoPath == null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentViewId == ivDriverCar.getId() && carPhotoPath != null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentViewId == ivDriverBank.getId() && bankImagePath == null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentViewId == ivDriverBank.getId() && bankImagePath != null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentViewId == ivDriverState.getId() && driverStatePath == null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentViewId == ivDriverState.getId() && driverStatePath != null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentViewId == ivComState.getId() && comStatePath == null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentViewId == ivComState.getId() && comStatePath != null) {
            view.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        }

        dialog.show();
        // Camera option asks for storage and camera permissions, and only when
        // PermissionUtils.requestMissingPermissions returns true does it start the shot and close
        // the chooser.
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(view1 -> {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            if (PermissionUtils.requestMissingPermissions(this, permissions)) {
                // A timestamp gives each shot its own file name under Constant.PRO_PATH;
                // onActivityResult reads the same field with request code 1000.
                tempPhotoPath = Constant.PRO_PATH + "/Image" + System.currentTimeMillis() + ".png";
                ImageCompressor.takePhoto(this, tempPhotoPath, 1000);
                dialog.dismiss();
            } else {
                showToast("需要照相机权限");
            }

        });
        // Album option uses request code 100, which onActivityResult resolves from the returned
        // content Uri.
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(view1 -> {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            if (PermissionUtils.requestMissingPermissions(this, permissions)) {
                ImageCompressor.pickFromAlbum(this, 100);
                dialog.dismiss();
            } else {
                showToast("需要照相机权限");
            }

        });
        // Picks the stored path for the tile in currentViewId and opens the full-screen viewer
        // with it. The option is visible only when that path is non-null.
        dialog.findViewById(R.id.tv_look_photo).setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            if (currentViewId == ivLicense.getId()) {
                bundle.putString("path", drivingImagePath);
            } else if (currentViewId == ivDriverLicense.getId()) {
                bundle.putString("path", driverLicensePath);
            } else if (currentViewId == ivDriverIdcard.getId()) {
                bundle.putString("path", idcardPath);
            } else if (currentViewId == ivDriverCar.getId()) {
                bundle.putString("path", carPhotoPath);
            } else if (currentViewId == ivDriverBank.getId()) {
                bundle.putString("path", bankImagePath);
            } else if (currentViewId == ivDriverState.getId()) {
                bundle.putString("path", driverStatePath);
            } else if (currentViewId == ivComState.getId()) {
                bundle.putString("path", comStatePath);
            }
            openActivityWithBundle(PhotoBigActivity.class, bundle);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored. Both request codes upload with the uploadType
        // stored when the tile was tapped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The album result is a content Uri, turned into a file path with
                    // FileUtils.getPath before upload.
                    uploadImage(FileUtils.getPath(InfoActivity.this, data.getData()), uploadType);
                    break;
                case 1000:
                    // The camera writes to tempPhotoPath; wrapping it in a file Uri and calling
                    // getPath gives back that same file path.
                    uploadImage(Uri.fromFile(new File(tempPhotoPath)).getPath(), uploadType);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set by the bindBankCard callbacks: false after an error or failure, true after a success or
     * no-data reply.
     */
    private boolean bindingInProgress = false;

    /**
     * Requests the owner's existing verification record when the page opens; error, failure and
     * no-data replies show the server message.
     */
    private void loadCarOwnerAuth() {
        OkGo.<QueryMsg<InfoBean>>get("https://backend.example/user/v1/register/findCarOwnerAuth")
                .execute(new JsonCallback2<QueryMsg<InfoBean>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<InfoBean>> response, String msg) {
                        super.onNoData(response, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<InfoBean>> response, String msg) {
                        InfoBean infoBean = response.body().getData();
                        if (infoBean.getTmsUserDriver() != null) {
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick rewrites the dialog's text after the activity is
        // destroyed, and clears codeSent.
        countDownTimer.cancel();
        codeSent = false;
    }
}

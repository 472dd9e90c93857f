/*
 * Runs a driver-licence and qualification-certificate verification form made of three photo slots,
 * five text rows, two date fields and a confirm button. Touching a photo slot records it in
 * clickedViewId. When the image result returns, onActivityResult hands the path through
 * onImagePicked to uploadImage, whose reply fills that slot's *Info map and, for the licence
 * front, fills in the text rows. The confirm button calls updateDriverInfo or submitAttestation
 * depending on loader.isHaveDriving(), and both read those *Info maps. loadDriverInfo refills the
 * form from the server and decides which parts stay editable.
 */
package com.my.freight.fragment.attestation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.bean.InfoBean;
import com.my.freight.newactivity.PhotoPickerDialog;
import com.my.freight.view.PhotoGroupView;

import app.util.DateFormatter;
import app.util.ImageCompressor;
import app.util.ViewUtils;

import http.model.QueryMsg;
import http.utils.Constant;
import http.request.JsonCallback;

import common.DataMap;
import common.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * The bound fields below are assigned by the companion binding class, so every id here must also
 * exist in the layout.
 */
public class JiaShiAttestationFragment extends BaseFragment {

    @BindView(R.id.pv_driver_front)
    PhotoGroupView imgPvDriverFront;
    @BindView(R.id.pv_driver_back)
    PhotoGroupView imgPvDriverBack;
    @BindView(R.id.pv_cer_front)
    PhotoGroupView imgPvCerFront;
    @BindView(R.id.tv_car_name)
    TitleRowEditText tvCarName;
    @BindView(R.id.tv_car_model)
    TitleRowEditText tvCarModel;
    @BindView(R.id.tv_office)
    TitleRowEditText tvOffice;
    @BindView(R.id.tv_driverLicence_no)
    TitleRowEditText tvDriverLicenceNo;
    @BindView(R.id.tv_certificate_no)
    TitleRowEditText tvCertificateNo;
    @BindView(R.id.tv_time_from)
    TextView timeFrom;
    @BindView(R.id.time_to)
    TextView timeTo;
    @BindView(R.id.sure)
    TextView sure;

    /**
     * One picker serves both date fields: the view passed to show() comes back as the view
     * argument of the select listener, which decides which field receives the date.
     */
    TimePickerView timePicker;
    /**
     * Replies from the latest successful upload of each photo. Each stays null until its upload
     * succeeds, and submitAttestation uses null to mean that photo is not yet uploaded.
     */
    DataMap<String, Object> driverFrontInfo;
    DataMap<String, Object> driverBackInfo;
    DataMap<String, Object> certificateInfo;

    /**
     * Image shown in each slot: a local path after picking, or the stored value after
     * loadDriverInfo. clearImagePath resets it to "" when an upload fails.
     */
    private String driverFrontImage;
    private String driverBackImage;
    private String certificateImage;
    DisplayedDialog successDialog;
    /**
     * Last touched slot or button id. It is set by the slot callbacks and by onViewClicked, and
     * read by onImagePicked when the image result returns, so it must be set before the picker or
     * camera opens.
     */
    private int clickedViewId;

    @Override
    protected void initData() {
        PickerOptions options = new PickerOptions(2);
        options.context = getActivity();
        options.textContentCancel = "取消";
        // Formats the chosen date and writes it as both the text and the tag of the field the
        // picker was opened for; an anchor that is not a TextView is ignored.
        options.timeSelectListener = (date, view) -> {
            String time = DateFormatter.format(date);
            if (view instanceof TextView) {
                ((TextView) view).setText(time);
                view.setTag(time);
            }
        };
        timePicker = new TimePickerView(options);
        timePicker.setTitleText("请选择时间");

        // Confirmed users get read-only rows, unclickable dates and no button; everyone else can
        // edit. loadDriverInfo may later reset this from the server's own confirm status.
        if (loader.isConfirmStatus()) {
            tvCarName.setIsInput(false);
            tvCarModel.setIsInput(false);
            tvOffice.setIsInput(false);
            tvDriverLicenceNo.setIsInput(false);
            tvCertificateNo.setIsInput(false);
            timeFrom.setClickable(false);
            timeTo.setClickable(false);
            sure.setVisibility(View.GONE);
        } else {
            tvCarName.setIsInput(true);
            tvCarModel.setIsInput(true);
            tvOffice.setIsInput(true);
            tvDriverLicenceNo.setIsInput(true);
            tvCertificateNo.setIsInput(true);
            timeFrom.setClickable(true);
            timeTo.setClickable(true);
            sure.setVisibility(View.VISIBLE);
            sure.setText("确认信息");
        }

        // Only users who already have a driver record load their saved values; other users start
        // with an empty form for a first submission.
        if (loader.isHaveDriving()) {
            loadDriverInfo();
        }

        // Confirming this dialog reruns initData. The submit and update success callbacks set
        // isHaveDriving to true first, so the rerun also calls loadDriverInfo and redisplays the
        // saved record.
        successDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("驾驶证认证成功！")
                .setOnListener((dlg, confirmed) -> {
                    if (confirmed) {
                        initData();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiashi_attestation;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // onImagePicked acts only when this stored value equals one of the three slot view ids.
        imgPvDriverFront.setOnCallBackListener(position -> clickedViewId = position);
        imgPvDriverBack.setOnCallBackListener(position -> clickedViewId = position);
        imgPvCerFront.setOnCallBackListener(position -> clickedViewId = position);
    }

    @OnClick({R.id.sure, R.id.tv_time_from, R.id.time_to})
    public void onViewClicked(View view) {
        // Storing a button id here replaces any slot id, so an image result that arrives after
        // this matches no slot in onImagePicked and changes nothing.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.sure:
                // Users with an existing record go through the update call, which accepts missing
                // photo uploads. First-time users go through the full submit, which requires all
                // three uploads.
                if (loader.isHaveDriving()) {
                    updateDriverInfo();
                } else {
                    submitAttestation();
                }
                break;

            case R.id.tv_time_from:
                timePicker.show(timeFrom);
                break;

            case R.id.time_to:
                timePicker.show(timeTo);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens unless the result is OK and this fragment is visible. All three request
        // codes end in onImagePicked, so the slot is always taken from clickedViewId, never from
        // the request.
        if (resultCode == Activity.RESULT_OK && isUserVisible()) {
            switch (requestCode) {
                // Code 100: the intent carries a content Uri, which is resolved to a file path.
                case 100: {
                    Uri uri = data.getData();
                    String path = PhotoPickerDialog.getPathFromUri(getActivity(), uri);
                    onImagePicked(path);
                    break;
                }
                // Code 1000: the intent is not read; the image is the file at the path held in
                // PhotoPickerDialog.imagePath.
                case 1000: {
                    Uri uri = Uri.fromFile(new File(PhotoPickerDialog.imagePath));
                    String filePath = uri.getPath();
                    onImagePicked(filePath);
                    break;
                }
                // Code 19: the certificate camera returns the image path inside the result intent.
                case 19: {
                    final String resultPath = CameraActivity.getImagePath(data);
                    onImagePicked(resultPath);
                    break;
                }
            }
        }
    }

    /**
     * Saves the path in the field of the slot recorded in clickedViewId and uploads it with that
     * slot's type code (3, 15 or 16). Any other id leaves all state unchanged.
     */
    private void onImagePicked(String imagePath) {
        switch (clickedViewId) {
            case R.id.pv_driver_front:
                driverFrontImage = imagePath;
                uploadImage(driverFrontImage, 3);
                break;

            case R.id.pv_driver_back:
                driverBackImage = imagePath;
                uploadImage(driverBackImage, 15);
                break;

            case R.id.pv_cer_front:
                certificateImage = imagePath;
                uploadImage(certificateImage, 16);
                break;
        }
    }

    /**
     * Sends the type code and the image compressed with a size argument of 500. Either failure
     * callback shows the message and clears that slot's path. Success passes the reply data to
     * applyUploadResult under the same type code.
     */
    public void uploadImage(String imagePath, final int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("file", ImageCompressor.compress(imagePath, 500));
        OkGo.<QueryMsg<DataMap<String, Object>>>post("http://api.example/order/v1/pub/upload/upLoadImg")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                        clearImagePath(type);
                    }

                    @Override
                    public void onToast(String errorMsg) {
                        super.onToast(errorMsg);
                        showToast(errorMsg);
                        clearImagePath(type);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        DataMap<String, Object> resultInfo = response.body().getData();
                        applyUploadResult(type, resultInfo);
                    }
                });
    }

    /**
     * Only the path is reset. The slot's *Info map keeps any earlier successful reply, so a later
     * submit still sends the older image value.
     */
    private void clearImagePath(int type) {
        switch (type) {
            case 3:
                driverFrontImage = "";
                break;

            case 15:
                driverBackImage = "";
                break;

            case 16:
                certificateImage = "";
                break;
        }
    }

    /**
     * Type 3 stores the reply as driverFrontInfo and fills name, model, licence number,
     * certificate number, issuer and both dates from it, overwriting anything typed. Types 15 and
     * 16 only store the reply and show the photo. Dates set here get text only, without the tag
     * the picker sets.
     */
    private void applyUploadResult(int type, DataMap<String, Object> resultInfo) {
        switch (type) {
            case 3:
                driverFrontInfo = resultInfo;
                imgPvDriverFront.setImage(driverFrontImage, true);
                tvCarName.setValue(driverFrontInfo.getAllString("driverName"), true);
                tvCarModel.setValue(resultInfo.getAllString("driverModel"), true);
                tvDriverLicenceNo.setValue(resultInfo.getAllString("driverLicence"), true);
                tvCertificateNo.setValue(resultInfo.getAllString("driverCertification"), true);
                tvOffice.setValue(resultInfo.getAllString("driverIssuedBy"), true);
                timeFrom.setText(resultInfo.getAllString("driverStartDate"));
                timeTo.setText(resultInfo.getAllString("driverEndDate"));
                break;

            case 15:
                driverBackInfo = resultInfo;
                imgPvDriverBack.setImage(driverBackImage, true);
                break;

            case 16:
                certificateInfo = resultInfo;
                imgPvCerFront.setImage(certificateImage, true);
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
     * 重新加载数据
     */
    private void loadDriverInfo() {
        // Loads the saved record and applies the steps in order: editability from the server's
        // confirm status (1 locks), the three stored images, the text rows, the dates, then an
        // expiry check. The expiry check runs last so it can reopen a form locked just above.
        OkGo.<QueryMsg<InfoBean>>get("http://api.example/user/v1/register/findCarOwnerAuth")
                .params("type", "tmsUserDriver")
                .execute(new JsonCallback<QueryMsg<InfoBean>>(getActivity(), true) {

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onToast(String errorMsg) {
                        super.onToast(errorMsg);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<InfoBean>> response, String msg) {
                        InfoBean infoBean = response.body().getData();
                        // A reply without a driver record leaves the form exactly as initData set
                        // it.
                        if (infoBean.getTmsUserDriver() != null) {
                            if (infoBean.getTmsUser().getConfirmStatus() == 1) {
                                tvCarName.setIsInput(false);
                                tvCarModel.setIsInput(false);
                                tvOffice.setIsInput(false);
                                tvDriverLicenceNo.setIsInput(false);
                                tvCertificateNo.setIsInput(false);
                                timeFrom.setClickable(false);
                                timeTo.setClickable(false);
                                sure.setVisibility(View.GONE);
                            } else {
                                tvCarName.setIsInput(true);
                                tvCarModel.setIsInput(true);
                                tvOffice.setIsInput(true);
                                tvDriverLicenceNo.setIsInput(true);
                                tvCertificateNo.setIsInput(true);
                                timeFrom.setClickable(true);
                                timeTo.setClickable(true);
                                sure.setVisibility(View.VISIBLE);
                                sure.setText("确认信息");
                            }
                            driverFrontImage = infoBean.getTmsUserDriver().getDriverLicenceImage();
                            driverBackImage = infoBean.getTmsUserDriver().getDriverLicenceReverseImage();
                            certificateImage = infoBean.getTmsUserDriver().getDriverCertificationImage();
                            // Status 1 passes false to setImage and uses the one-argument
                            // setValue. Any other status passes true to both, matching the
                            // editable state set just above.
                            if (infoBean.getTmsUser().getConfirmStatus() == 1) {
                                imgPvDriverFront.setImage(driverFrontImage, false);
                                imgPvDriverBack.setImage(driverBackImage, false);
                                imgPvCerFront.setImage(certificateImage, false);
                                tvCarName.setValue(infoBean.getTmsUserDriver().getDriverName());
                                tvCarModel.setValue(infoBean.getTmsUserDriver().getDriverModel());
                                tvOffice.setValue(infoBean.getTmsUserDriver().getDriverIssuedBy());
                                tvDriverLicenceNo.setValue(infoBean.getTmsUserDriver().getDriverLicence());
                                tvCertificateNo.setValue(infoBean.getTmsUserDriver().getDriverCertification());
                            } else {
                                imgPvDriverFront.setImage(driverFrontImage, true);
                                imgPvDriverBack.setImage(driverBackImage, true);
                                imgPvCerFront.setImage(certificateImage, true);
                                tvCarName.setValue(infoBean.getTmsUserDriver().getDriverName(), true);
                                tvCarModel.setValue(infoBean.getTmsUserDriver().getDriverModel(), true);
                                tvOffice.setValue(infoBean.getTmsUserDriver().getDriverIssuedBy(), true);
                                tvDriverLicenceNo.setValue(infoBean.getTmsUserDriver().getDriverLicence(), true);
                                tvCertificateNo.setValue(infoBean.getTmsUserDriver().getDriverCertification(), true);
                                timeFrom.setClickable(true);
                                timeTo.setClickable(true);
                            }
                            // A missing or empty date is shown as blank, so the later
                            // showHintIfEmpty check catches it.
                            if (infoBean.getTmsUserDriver().getDriverStartDate() != null && !infoBean.getTmsUserDriver().getDriverStartDate().isEmpty()) {
                                timeFrom.setText(infoBean.getTmsUserDriver().getDriverStartDate());
                            } else {
                                timeFrom.setText("");
                            }
                            if (infoBean.getTmsUserDriver().getDriverEndDate() != null && !infoBean.getTmsUserDriver().getDriverEndDate().isEmpty()) {
                                timeTo.setText(infoBean.getTmsUserDriver().getDriverEndDate());
                            } else {
                                timeTo.setText("");
                            }
                            // Example: with an end date already past, parseDate(end) is less than
                            // the current time. Even a confirmed record then gets its photos and
                            // dates reopened and the button shown relabelled, while the text rows
                            // keep the isInput state set above.
                            if (System.currentTimeMillis() > DateFormatter.parseDate(infoBean.getTmsUserDriver().getDriverEndDate())) {
                                imgPvDriverFront.setImage(driverFrontImage, true);
                                imgPvDriverBack.setImage(driverBackImage, true);
                                imgPvCerFront.setImage(certificateImage, true);
                                timeFrom.setClickable(true);
                                timeTo.setClickable(true);
                                sure.setText("更新信息");
                                sure.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }
    /**
     * 申请认证
     */
    private void submitAttestation() {
        // Checks run in order and stop at the first failure: the three uploads, then the licence
        // number against the stored ID number, then the fields. The && chain short-circuits at the
        // first field for which showHintIfEmpty returns true.
        if (driverFrontInfo == null) {
            showToast("请认证驾驶证正面");
        } else if (driverBackInfo == null) {
            showToast("请认证驾驶证背面");
        } else if (certificateInfo == null) {
            showToast("请认证从业资格证");
        }else if (!ViewUtils.getTrimmedText(tvDriverLicenceNo.getValueView()).replace("\u2169", "X").equals(Constant.mPreManager.getIdNumber().replace("\u2169", "X"))) {
            showToast("驾驶证与身份证不一致");
        } else if (!ViewUtils.showHintIfEmpty(tvCarName.getValueView())
                && !ViewUtils.showHintIfEmpty(tvCarModel.getValueView())
                && !ViewUtils.showHintIfEmpty(tvOffice.getValueView())
                && !ViewUtils.showHintIfEmpty(tvDriverLicenceNo.getValueView())
                && !ViewUtils.showHintIfEmpty(tvCertificateNo.getValueView())
                && !ViewUtils.showHintIfEmpty(timeFrom)
                && !ViewUtils.showHintIfEmpty(timeTo)) {
            HttpParams params = new HttpParams();
            params.put("type", "tmsUserDriver");
            params.put("driverName", ViewUtils.getTrimmedText(tvCarName.getValueView()));
            params.put("driverLicence", ViewUtils.getTrimmedText(tvDriverLicenceNo.getValueView()));
            params.put("driverModel", ViewUtils.getTrimmedText(tvCarModel.getValueView()));
            params.put("driverIssuedBy", ViewUtils.getTrimmedText(tvOffice.getValueView()));
            params.put("driverStartDate", ViewUtils.getTrimmedText(timeFrom));
            params.put("driverEndDate", ViewUtils.getTrimmedText(timeTo));
            params.put("driverCertification", ViewUtils.getTrimmedText(tvCertificateNo.getValueView()));
            // Image values come from the upload replies, each read under its own key, not from the
            // local file paths.
            params.put("driverLicenceImage", driverFrontInfo.getAllString("driverLicenceImage"));
            params.put("driverLicenceReverseImage", driverBackInfo.getAllString("driverLicenceReverseImage"));
            params.put("driverCertificationImage", certificateInfo.getAllString("driverCertificationImage"));
            params.put("userId", loader.getUserId());
            params.put("groupId", loader.getGroupId());

            OkGo.<QueryMsg<HashMap<String, Object>>>post("http://api.example/user/v1/tmsUserDriver/driverSaveStep")
                    .params(params)
                    .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {

                        @Override
                        public void onCodeError(int code, String msg) {
                            super.onCodeError(code, msg);
                            showToast(msg);
                        }

                        @Override
                        public void onToast(String errorMsg) {
                            super.onToast(errorMsg);
                            showToast(errorMsg);
                        }

                        @Override
                        public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                            // Marks the user as having a driver record, posts events 202 and 2008
                            // on the default bus, and shows the dialog whose confirm reloads the
                            // form.
                            loader.setHaveDriving(true);
                            EventBus.getDefault().post(new EventMessage(202));
                            EventBus.getDefault().post(new EventMessage(2008));
                            successDialog.show();
                        }
                    });
        }
    }

    /**
     * 更新认证信息
     */
    private void updateDriverInfo() {
        // Same identity and field checks as submitAttestation, but no upload is required because
        // the record already holds images.
        if (!ViewUtils.getTrimmedText(tvDriverLicenceNo.getValueView()).replace("\u2169", "X").equals(Constant.mPreManager.getIdNumber().replace("\u2169", "X"))) {
            showToast("驾驶证与身份证不一致");
        } else if (!ViewUtils.showHintIfEmpty(tvCarName.getValueView())
                && !ViewUtils.showHintIfEmpty(tvCarModel.getValueView())
                && !ViewUtils.showHintIfEmpty(tvOffice.getValueView())
                && !ViewUtils.showHintIfEmpty(tvDriverLicenceNo.getValueView())
                && !ViewUtils.showHintIfEmpty(tvCertificateNo.getValueView())
                && !ViewUtils.showHintIfEmpty(timeFrom)
                && !ViewUtils.showHintIfEmpty(timeTo)) {

            HttpParams params = new HttpParams();
            params.put("type", "tmsUserDriver");
            params.put("driverName", ViewUtils.getTrimmedText(tvCarName.getValueView()));
            params.put("driverLicence", ViewUtils.getTrimmedText(tvDriverLicenceNo.getValueView()));
            params.put("driverModel", ViewUtils.getTrimmedText(tvCarModel.getValueView()));
            params.put("driverIssuedBy", ViewUtils.getTrimmedText(tvOffice.getValueView()));
            params.put("driverStartDate", ViewUtils.getTrimmedText(timeFrom));
            params.put("driverEndDate", ViewUtils.getTrimmedText(timeTo));
            params.put("driverCertification", ViewUtils.getTrimmedText(tvCertificateNo.getValueView()));
            // An image key is sent only for a photo re-uploaded in this session; any photo not
            // re-uploaded is left out of the request.
            if (driverFrontInfo != null) {
                params.put("driverLicenceImage", driverFrontInfo.getAllString("driverLicenceImage"));
            }
            if (driverBackInfo != null) {
                params.put("driverLicenceReverseImage", driverBackInfo.getAllString("driverLicenceReverseImage"));
            }
            if (certificateInfo != null) {
                params.put("driverCertificationImage", certificateInfo.getAllString("driverCertificationImage"));
            }
            params.put("userId", loader.getUserId());
            params.put("groupId", loader.getGroupId());

            OkGo.<QueryMsg<HashMap<String, Object>>>post("http://api.example/user/v1/tmsUserDriver/update")
                    .params(params)
                    .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {

                        @Override
                        public void onCodeError(int code, String msg) {
                            super.onCodeError(code, msg);
                            showToast(msg);
                        }

                        @Override
                        public void onToast(String errorMsg) {
                            super.onToast(errorMsg);
                            showToast(errorMsg);
                        }

                        @Override
                        public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                            // Same success handling as submitAttestation: the flag is set, the two
                            // events are posted and the reload dialog is shown.
                            loader.setHaveDriving(true);
                            EventBus.getDefault().post(new EventMessage(202));
                            EventBus.getDefault().post(new EventMessage(2008));
                            successDialog.show();
                        }
                    });
        }
    }
}

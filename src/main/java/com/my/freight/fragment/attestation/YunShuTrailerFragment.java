/*
 * Lets the user attach a road transport licence photo and two licence numbers for a trailer and
 * send them to the server, either as an update of an existing car or as part of a new save.
 * setMapData supplies car details and, when the call is not for a trailer, runs initData to lock
 * or unlock the form; onResult supplies a plate code and starts a background carId lookup. A photo
 * pick flows through onActivityResult, onPhotoSelected, uploadImage and onUploadResult, which
 * stores the server reply in transportData and may prefill the licence number by plate.
 * submitAttestation needs that reply and posts to the save or the update endpoint, depending on
 * whether setParams supplied parameters.
 */
package com.my.freight.fragment.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import common.DataMap;
import common.EventMessage;
import app.util.ImageCompressor;
import app.util.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.callback.MapBooleanCallback;
import com.my.freight.callback.StringCallback;
import com.my.freight.newactivity.PhotoPickerDialog;
import com.my.freight.view.PhotoGroupView;

import http.request.JsonCallback;
import http.model.QueryMsg;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

public class YunShuTrailerFragment extends BaseFragment implements StringCallback,MapBooleanCallback{
    @BindView(R.id.pv_transport_front)
    PhotoGroupView imgPvTransportFront;
    @BindView(R.id.tv_car_transport_no)
    TitleRowEditText tvCarTransportNo;
    @BindView(R.id.tv_car_transport_run)
    TitleRowEditText tvCarTransportRun;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * Built in initViews; its title is chosen from carData at that moment, so a later setMapData
     * does not change it.
     */
    DisplayedDialog dialog;
    /**
     * Id of the view that started the current action; onPhotoSelected acts only when it equals the
     * transport photo group's id.
     */
    private int clickedViewId;
    /**
     * Local path of the latest selected photo; it is shown after a successful upload and reset to
     * empty if the upload fails.
     */
    private String imagePath;
    private boolean initialized = false;
    /**
     * The reply from the last successful upload, or the existing image URL seeded from carData;
     * submitAttestation refuses to send while this is null.
     */
    DataMap<String, Object> transportData;
    /**
     * Set through setParams; when present, the form is saved as a new record instead of updating
     * one, and leaving asks for confirmation.
     */
    HttpParams params;
    DataMap<String, Object> carData;
    /**
     * Plate code from onResult; while empty, the carCode inside carData is used instead.
     */
    String carCode ="";
    /**
     * Car id from loadCarId; it stays -1 until that lookup returns with data.
     */
    int carId=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yunshu_attestation;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Either button hides the confirm button and posts an EventMessage with code 400;
        // confirming also finishes the host activity.
        dialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1(carData == null ? "道路运输证添加成功" : "道路运输证更新成功")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm)
                            getActivity().finish();
                        sure.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventMessage(400));
                    }
                });
    }

    @Override
    protected void initData() {
        // A confirmStatus of 1 locks both rows and hides the confirm button; any other value, or
        // no carData at all, leaves the form editable.
        if (carData!=null&&  carData.getInteger("confirmStatus") == 1) {
            tvCarTransportNo.setIsInput(false);
            tvCarTransportRun.setIsInput(false);
            sure.setVisibility(View.GONE);
        } else {
            tvCarTransportNo.setIsInput(true);
            tvCarTransportRun.setIsInput(true);
            sure.setVisibility(View.VISIBLE);
        }
        // Seeding transportData with the stored image URL lets a record be resubmitted without a
        // new photo. The two branches below differ only in the extra flag passed to the views.
        if (carData!=null&& !carData.getAllString("carTransportLicenceImg").isEmpty()) {
            transportData = new DataMap<>();
            transportData.put("carTransportLicenceImg",  carData.getAllString("carTransportLicenceImg"));
            if (carData.getInteger("confirmStatus") == 1) {
                imgPvTransportFront.setImage( carData.getAllString("carTransportLicenceImg"), false);
                tvCarTransportNo.setValue( carData.getAllString("transportBusinessLicense"));
                tvCarTransportRun.setValue( carData.getAllString("carTransportLicence"));
            } else {
                imgPvTransportFront.setImage( carData.getAllString("carTransportLicenceImg"), true);
                tvCarTransportNo.setValue( carData.getAllString("transportBusinessLicense"), true);
                tvCarTransportRun.setValue( carData.getAllString("carTransportLicence"), true);
            }
        }
    }

    @Override
    public void onResult(String a) {
        // An empty result keeps the earlier plate code, so the lookup is repeated with it;
        // loadCarId skips the request when the code is empty.
        if (!a.isEmpty()) {
            carCode = a;
        }
        loadCarId(carCode);
    }

    /**
     * Posts the plate number with a fixed plate color parameter; when data comes back, its
     * roadTransport value is written into the first row as an editable value.
     */
    public void loadTransportByPlate(final String carCode) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("plateNum", carCode);
        httpParams.put("plateColor", 2);
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://api.cargo.example/order/v1/pub/findIcreditNum")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String errorMsg) {
                        super.onToast(errorMsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        DataMap<String, Object> podData = response.body().getData();
                        if (podData != null) {
                            tvCarTransportNo.setValue(podData.getAllString("roadTransport"), true);
                        }
                    }
                });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Records which photo group opened the picker, so that the image returned to
        // onActivityResult is sent to the right handler.
        imgPvTransportFront.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int id) {
                clickedViewId = id;
            }
        });
    }

    @OnClick({R.id.sure})
    public void onViewClicked(View view) {
        // This also overwrites the id used for photo routing, so a later photo result is ignored
        // until a photo group is tapped again.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.sure:
                submitAttestation();
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only OK results are handled, and only while isUserVisible is true, so a fragment that is
        // not shown does not upload the photo.
        if (resultCode == Activity.RESULT_OK && isUserVisible()) {
            // 100: picked from the gallery, 1000: taken with the camera
            switch (requestCode) {
                case 100:
                    Uri uri = intent.getData();
                    String path = PhotoPickerDialog.getPathFromUri(getActivity(), uri);
                    onPhotoSelected(path);
                    break;
                case 1000:
                    // The camera case ignores the intent and rebuilds the path from the file path
                    // held statically by PhotoPickerDialog.
                    uri = Uri.fromFile(new File(PhotoPickerDialog.imagePath));
                    onPhotoSelected(uri.getPath());
            }
        }
    }

    private void onPhotoSelected(String path) {
        switch (clickedViewId) {
            case R.id.pv_transport_front:
                this.imagePath = path;
                // 19 is the upload type this fragment sends for the transport photo;
                // onUploadResult and clearPendingImage react only to that value.
                uploadImage(this.imagePath, 19);
                break;
        }
    }

    public void uploadImage(String imagePath, final int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        // The compressed file is sent, not the original.
        File file = ImageCompressor.compress(imagePath, 500);
        httpParams.put("file", file);
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://api.cargo.example/order/v1/pub/upload/upLoadImg")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                        // Resetting the pending path on failure keeps a photo that failed to
                        // upload from being shown later.
                        clearPendingImage(type);
                    }

                    @Override
                    public void onToast(String errorMsg) {
                        super.onToast(errorMsg);
                        showToast(errorMsg);
                        clearPendingImage(type);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        // The server message is shown as a toast on success too; the reply data is
                        // then handled by type.
                        showToast(msg);
                        DataMap<String, Object> responseData = response.body().getData();
                        onUploadResult(type, responseData);
                    }
                });
    }
    /**
     * Only type 19 clears anything; any other type is ignored.
     */
    private void clearPendingImage(int type) {
        switch (type) {
            case 19:
                imagePath = "";
                break;
        }
    }

    private void onUploadResult(int type, DataMap<String, Object> responseData) {
        switch (type) {
            case 19:
                transportData = responseData;
                // A plate is known if onResult gave one or carData exists. For example, with
                // carCode empty and carData present, the lookup uses carData's carCode and may
                // prefill the licence number. The local photo is shown only after this step.
                if (!carCode.isEmpty()||carData!=null) {
                    loadTransportByPlate(carCode.isEmpty() ? carData.getAllString("carCode"):carCode);
                }
                imgPvTransportFront.setImage(imagePath, true);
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

    @Override
    public void setMapData(DataMap<String, Object> data, boolean isTrailer) {
        carData = data;
        if (!isTrailer)
            initData();
    }
    public void setParams(HttpParams httpParams) {
        this.params = httpParams;
    }

    // Validates the form and submits the road transport licence.
    private void submitAttestation() {
    // The checks run in order: first the photo reply, then each text row through ViewUtils. The
    // method stops at the first row reported empty.
    if (transportData==null){
        showToast("请认证运输许可证");
        return;
    }
        if (ViewUtils.showHintIfEmpty(tvCarTransportNo.getValueView()))
            return;
        if (ViewUtils.showHintIfEmpty(tvCarTransportRun.getValueView()))
            return;
        String url = "https://api.cargo.example/user/v1/tmsUserCarTrailer/update";
        HttpParams httpParams;
        // Without params this is an update of an existing car, so a plate from onResult or carData
        // is required. carId is read from carData when present; otherwise it is loadCarId's
        // result, which is -1 until that request returns.
        if (params == null) {
            if (carCode.isEmpty()&&carData==null){
                showToast("请先进行行驶证认证");
                return;
            }
            httpParams = new HttpParams();
            httpParams.put("type", "icredit");
            httpParams.put("carId", carData==null?carId: carData.getInteger("carId"));
            httpParams.put("carCode", carCode.isEmpty()?carData.getAllString("carCode"): carCode);
        } else {
            url = "https://api.cargo.example/user/v1/tmsUserCarTrailer/save";
            httpParams = params;
        }
        httpParams.put("transportBusinessLicense", ViewUtils.getTrimmedText(tvCarTransportNo.getValueView()));
        httpParams.put("carTransportLicence", ViewUtils.getTrimmedText(tvCarTransportRun.getValueView()));
        // The image value is read from the upload reply, or from the URL seeded in initData, under
        // the same key.
        httpParams.put("carTransportLicenceImg", transportData.getAllString("carTransportLicenceImg"));
        OkGo.<QueryMsg<HashMap<String, Object>>>post(url)
                .params(httpParams)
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
                        // Success only shows the dialog; its listener, set in initViews, decides
                        // what happens next.
                        dialog.show();
                    }
                });
    }

    @Override
    public boolean isReady() {
        // When params is set, this shows a confirmation dialog and returns true; the activity
        // finishes only if the user confirms. Otherwise the base class decides.
        if (params!=null){
            new DisplayedDialog(getActivity())
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .setTitle1("您的信息还未保存，中途退出将会丢失填写的信息，确定退出吗？")
                    .setOnListener(new DisplayedDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm)
                                getActivity().finish();
                        }
                    }).show();
            return true;
        }else {
            return super.isReady();
        }
    }

    private void loadCarId(String carCode) {
        // A null or empty code skips the request, leaving carId unchanged.
        if (carCode!=null&&!carCode.isEmpty()){
            HttpParams httpParams = new HttpParams();
            httpParams.put("carCode",carCode);
            OkGo.<QueryMsg<DataMap<String, Object>>>get("https://api.cargo.example/user/v1/tmsUserCar/findByCardCode")
                    .params(httpParams)
                    .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), false) {
                        // Both error hooks are empty and do not call super, so a failed lookup
                        // shows nothing and leaves carId as it was.
                        @Override
                        public void onCodeError(int code, String msg) {
                        }

                        @Override
                        public void onToast(String errorMsg) {
                        }

                        @Override
                        public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                            DataMap<String,Object> data = response.body().data;
                            if (data != null)
                                carId = data.getInteger("carId");
                        }
                    });
        }
    }
}

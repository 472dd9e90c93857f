/*
 * Runs the road-transport-certificate step of vehicle attestation: it shows existing data when
 * setMapData supplies it, uploads a picked certificate photo, looks up the business licence number
 * from the plate, and submits the form. A photo flows from the photo view's callback (which
 * records clickedId) through onActivityResult, onPhotoPicked and uploadImage to onUploadResult,
 * which stores transportData; submitAttestation requires that data before it posts. The car code
 * arrives through onResult, which also loads carId; submission uses either those values,
 * attestationData, or parameters from setPendingParams.
 */
package com.my.freight.fragment.attestation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.callback.MapBooleanCallback;
import com.my.freight.callback.StringCallback;
import com.my.freight.newactivity.PhotoPickerDialog;
import com.my.freight.view.PhotoGroupView;

import common.DataMap;
import common.EventMessage;

import http.request.JsonCallback;
import http.model.QueryMsg;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.util.ImageCompressor;
import app.util.ViewUtils;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

public class YunShuAttestationFragment extends BaseFragment implements StringCallback,MapBooleanCallback {

    @BindView(R.id.pv_transport_front)
    PhotoGroupView imgPvTransportFront;      //道路运输证正面照
    @BindView(R.id.tv_car_transport_no)
    TitleRowEditText tvCarTransportNo;    //道路经营许可证号
    @BindView(R.id.tv_car_transport_run)
    TitleRowEditText tvCarTransportRun;   //道路运输证号
    @BindView(R.id.sure)
    TextView sure;  //确定按钮

    /**
     * Empty until onResult supplies a code; an empty value makes the code fall back to
     * attestationData's carCode.
     */
    String carCode = "";
    /**
     * Stays -1 until loadCarId gets a response that contains carId.
     */
    int carId = -1;
    DisplayedDialog dialog;
    /**
     * Set both by the photo view callback and by onViewClicked; onPhotoPicked only acts when it
     * equals pv_transport_front.
     */
    private int clickedId;
    /**
     * Non-null once a certificate photo is known, either seeded from attestationData or replaced
     * by the upload response; submitAttestation refuses to post while it is null.
     */
    DataMap<String, Object> transportData;
    /**
     * Existing attestation record from setMapData; when it is non-null, the dialog title, field
     * editability and fallback carId and carCode all depend on it.
     */
    DataMap<String, Object> attestationData;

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
        // The title is chosen from attestationData at the time initViews runs, so a later
        // setMapData does not change it. The positive button finishes the activity, and either
        // button hides the submit button and posts event 400.
        dialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定")
                .setTitle1(attestationData == null ? "道路运输证添加成功" : "道路运输证更新成功")
                .setOnListener((dialog, success) -> {
                    if (success)
                        getActivity().finish();
                    sure.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventMessage(400));
                });
    }

    @Override
    protected void initData() {
        // A record whose confirmStatus is 1 is shown read-only with no submit button; no record,
        // or any other status, leaves both fields editable.
        if (attestationData != null && attestationData.getInteger("confirmStatus")==1) {
            tvCarTransportNo.setIsInput(false);
            tvCarTransportRun.setIsInput(false);
            sure.setVisibility(View.GONE);
        } else {
            tvCarTransportNo.setIsInput(true);
            tvCarTransportRun.setIsInput(true);
            sure.setVisibility(View.VISIBLE);
        }

        // Seeding transportData with the stored image path lets a user resubmit without uploading
        // a new photo.
        if(attestationData != null && !attestationData.getAllString("carTransportLicenceImg").isEmpty()){
           transportData = new DataMap<>();
           transportData.put("carTransportLicenceImg",attestationData.getAllString("carTransportLicenceImg"));
           if (attestationData.getInteger("confirmStatus") == 1) {
               imgPvTransportFront.setImage(attestationData.getAllString("carTransportLicenceImg"), false);
               tvCarTransportNo.setValue(attestationData.getAllString("transportBusinessLicense"));
               tvCarTransportRun.setValue(attestationData.getAllString("carTransportLicence"));
           } else {
               imgPvTransportFront.setImage(attestationData.getAllString("carTransportLicenceImg"), true);
               tvCarTransportNo.setValue(attestationData.getAllString("transportBusinessLicense"), true);
               tvCarTransportRun.setValue(attestationData.getAllString("carTransportLicence"), true);
           }
       }

    }

    /**
     * An empty result keeps the previous carCode, which is looked up again; loadCarId does nothing
     * when that code is also empty.
     */
    @Override
    public void onResult(String result) {
        if (!result.isEmpty()) {
            carCode = result;
        }
        loadCarId(carCode);
    }

    /**
     * Fills the business licence number from the response's roadTransport field, marked editable;
     * a response with no data leaves the field unchanged.
     */
    public void queryTransportNo(String carNo){
        // 根据车牌号查询营运证
       HttpParams params = new HttpParams();
        params.put("plateNum",carNo);
        params.put("plateColor",2);
        ((PostRequest)OkGo.post("http://api.example/order/v1/pub/findIcreditNum").params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String,Object>>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int code,String msg) {
                        super.onCodeError(code,msg);
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        DataMap<String, Object> bean = response.body().getData();
                        if(bean != null){
                            tvCarTransportNo.setValue(bean.getAllString("roadTransport"),true);
                        }
                    }
                });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The photo view reports an id that is stored in clickedId, so onPhotoPicked can tell
        // which picker result belongs to which photo slot.
        imgPvTransportFront.setOnCallBackListener(pos -> {
            clickedId = pos;
        });
    }

    @OnClick({
            R.id.sure,
    })
    public void onViewClicked(View view) {
        clickedId = view.getId();
        switch (view.getId()) {                          //点击事件
            case R.id.sure:
                submitAttestation();  //确认认证
                break;
        }
    }

    private String photoPath;
    /**
     *  选择照片回掉方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isUserVisible is checked so that only the fragment currently shown handles the result
        // when several fragments receive it.
        if (resultCode == Activity.RESULT_OK && isUserVisible()) {
            switch (requestCode) {
                // Request code 100 returns a content Uri that is converted to a file path; 1000
                // reads the camera file at the shared PhotoPickerDialog.imagePath.
                case 100:
                    Uri uri = data.getData();
                    String path = PhotoPickerDialog.getPathFromUri(getActivity(), uri);
                    onPhotoPicked(path);
                    break;
                case 1000:
                    Uri take = Uri.fromFile(new File(PhotoPickerDialog.imagePath));
                    onPhotoPicked(take.getPath());
                    break;
            }
        }
    }

    private void onPhotoPicked(String path) {
        // Only the transport certificate slot is handled; any other clickedId, such as the submit
        // button's id, ignores the photo.
        switch (clickedId) {
            case R.id.pv_transport_front:     //道路运输证照片
                photoPath = path;
                uploadImage(photoPath, 19);
                break;
        }
    }

    /**
     *   上传照片接口
     */
    public void uploadImage(String imgUrl,int type) {
        // The image is compressed before it is sent. Both error callbacks clear photoPath so a
        // failed upload does not leave a stale path behind.
        HttpParams params = new HttpParams();
        params.put("type",type);
        params.put("file",ImageCompressor.compress(imgUrl,500));
        ((PostRequest) OkGo.post("http://api.example/order/v1/pub/upload/upLoadImg")
                .params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                        clearPhotoPath(type);
                    }
                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                        showToast(msg);
                        clearPhotoPath(type);
                    }
                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        DataMap<String, Object> data = response.body().getData();
                        onUploadResult(type, data);
                    }
                });
    }
    /**
     * Only type 19 has a path to clear; other types do nothing.
     */
    private void clearPhotoPath(int type) {
        switch (type) {
            case 19:        //道路运输证照片
                photoPath = "";
                break;
        }
    }

    /**
     *    上传图片接口回掉
     * @param type      类型：19：道路运输证照片
     */
    private void onUploadResult(int type, DataMap<String, Object> json) {
        // The upload response replaces transportData, so submitAttestation later reads
        // carTransportLicenceImg from the server's data, not the local path.
        switch (type) {
            case 19:     //道路运输证照片
                transportData = json;
                // The lookup runs only when a plate is known: the local carCode first, otherwise
                // attestationData's carCode. With neither, it is skipped.
                if(!carCode.isEmpty() || attestationData != null){
                    queryTransportNo(carCode.isEmpty() ? attestationData.getAllString("carCode") : carCode );
                }
                imgPvTransportFront.setImage(photoPath, true);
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
     * When notify is false the views are refreshed right away; when it is true the data is only
     * stored for later use.
     */
    @Override
    public void setMapData(DataMap<String, Object> data, boolean notify) {
        attestationData = data;
        if (!notify)
            initData();
    }

    /**
     * When it is set, submission sends these parameters instead of building car parameters, and
     * isReady warns before leaving.
     */
    HttpParams pendingParams;
    public void setPendingParams(HttpParams params) {
        this.pendingParams = params;
    }

    /**
     *   提交认证信息
     */
    private void submitAttestation() {
        // Checks run in this order: photo, then both text fields, then a car identity; the first
        // failure shows a message and stops.
        if(transportData == null){
            showToast("请认证运输许可证");
            return;
        }
        if (ViewUtils.showHintIfEmpty(tvCarTransportNo.getValueView())
                || ViewUtils.showHintIfEmpty(tvCarTransportRun.getValueView())) {
            return;
        }
        HttpParams params;
        // Example: with carCode "A1" and attestationData null, the parameters carry carCode A1 and
        // carId from loadCarId, or -1 if that lookup has not returned. With attestationData
        // present, its carId is always used, but a local carCode still takes precedence.
        if (pendingParams == null) {
            if (carCode.isEmpty() && attestationData == null){
                showToast("请先进行行驶证认证");
                return;
            }
            params = new HttpParams();
            params.put("type", "icredit");
            params.put("carId",attestationData == null ? carId : attestationData.getInteger("carId"));
            params.put("carCode",carCode.isEmpty() ? attestationData.getAllString("carCode") : carCode);
        } else {
            params = pendingParams;
        }
        // These three keys are added to pendingParams itself when it is used, so the caller's
        // object is changed by each submission.
        params.put("transportBusinessLicense", ViewUtils.getTrimmedText(tvCarTransportNo.getValueView()));    // 道路运输经营许可证号
        params.put("carTransportLicence", ViewUtils.getTrimmedText(tvCarTransportRun.getValueView()));    // 道路运输证号
        params.put("carTransportLicenceImg", transportData.getAllString("carTransportLicenceImg"));
        ((PostRequest)OkGo.post("http://api.example/user/v1/tmsUserCar/driverSaveCarStep")
                .params(params))
                .execute(new JsonCallback<QueryMsg<HashMap<String,Object>>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }
                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                        showToast(msg);
                    }
                    @Override
                    public void onResponseMsg(Response<QueryMsg<HashMap<String,Object>>> response, String msg) {
                        // Success only opens the dialog built in initViews; closing the activity
                        // and hiding the button happen in its listener.
                        YunShuAttestationFragment.this.dialog.show();
                    }
                });
    }

    /**
     * With pending parameters, the method shows an exit confirmation and returns true without
     * calling the base class; the activity closes only if that dialog is confirmed.
     */
    @Override
    public boolean isReady() {
        if (pendingParams != null) {
            new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定")
                    .setTitle1("您的信息还未保存，中途退出将会丢失填写的信息，确定退出吗？")
                    .setOnListener((dialog, success) -> {
                        if(success)
                            getActivity().finish();
                    })
                    .show();
            return true;
        } else {
            return super.isReady();
        }
    }

    /**
     *   查询车辆id
     */
    private void loadCarId(String carCode){
        // Both error callbacks are empty and no loading indicator is shown, so a failed lookup
        // leaves carId unchanged without any message.
        if(carCode != null && !carCode.isEmpty()){
            HttpParams parms = new HttpParams();
            parms.put("carCode",carCode);
            ((GetRequest)OkGo.get("http://api.example/user/v1/tmsUserCar/findByCardCode")
                    .params(parms)).execute(new JsonCallback<QueryMsg<DataMap<String,Object>>>(getActivity(),false) {
                @Override
                public void onToast(String msg) {

                }
                @Override
                public void onCodeError(int code, String msg) {

                }
                @Override
                public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                    DataMap<String, Object> data = (DataMap) response.body().data;
                    if (data != null)
                        carId = data.getInteger("carId");
                }
            });
        }
    }
}

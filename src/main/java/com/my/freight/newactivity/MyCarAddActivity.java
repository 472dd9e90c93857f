/*
 * Collects three vehicle photos, uploads each one as soon as it is picked, and passes the server's
 * replies on to the next form step. A tap on an image records its id in clickedViewId and opens
 * the photo picker. onActivityResult turns the picked image into a file path, and setImagePath
 * stores it in the matching slot before calling uploadImage with that slot's type code. A
 * successful upload merges the response into formData and shows the local file; a failed one
 * resets the slot's path. The confirm button sends formData as JSON to MyCarAddEditInfoActivity,
 * and a "success" event closes this screen.
 */
package com.my.freight.newactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.base.BaseEventMessage;

import http.request.JsonCallback2;
import http.model.QueryMsg;

import app.util2.ImageLoader;

import java.io.File;
import java.util.HashMap;

import app.util.ImageCompressor;

import view.NiceImageView;

/**
 * 我的车辆—添加车辆
 */
public class MyCarAddActivity extends BaseActivity {
    @BindView(R.id.img_vehicle_front)
    NiceImageView imgVehicleFront;
    @BindView(R.id.img_vehicle_back)
    NiceImageView imgVehicleBack;
    @BindView(R.id.img_transport_front)
    NiceImageView imgTransportFront;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * Its picks come back through onActivityResult with request codes 100 and 1000.
     */
    PhotoPickerDialog helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_add;
    }

    @Override
    public void initViews() {
        super.initViews();
        helper = new PhotoPickerDialog(this);
    }

    @Override
    public void initPage() {

    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * onActivityResult receives no view, so the tapped slot is remembered here. The confirm button
     * also overwrites it.
     */
    private int clickedViewId;

    @OnClick({R.id.img_vehicle_front, R.id.img_vehicle_back, R.id.img_transport_front, R.id.sure})
    public void onViewClicked(View view) {
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.img_vehicle_front:
                // The slot's current path goes to the dialog: null before the first pick, "" after
                // a failed upload.
                helper.showDialog(vehicleFrontPath);
                break;
            case R.id.img_vehicle_back:
                helper.showDialog(vehicleBackPath);
                break;
            case R.id.img_transport_front:
                helper.showDialog(transportFrontPath);
                break;
            case R.id.sure:
                Bundle bundle = new Bundle();
                // formData holds only what successful uploads have returned so far. With no upload
                // done, it is sent as an empty JSON object.
                bundle.putString("map", new Gson().toJson(formData));
                openActivityWithBundle(MyCarAddEditInfoActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 获得图片的uri
                    Uri uri = data.getData();
                    // Code 100 carries a content Uri, which PhotoPickerDialog resolves to a file
                    // path.
                    String picPath = PhotoPickerDialog.getPathFromUri(this, uri);
                    setImagePath(picPath);
                    break;
                case 1000:
                    // 使用 PhotoPickerDialog 预设的图片文件路径
                    String picPath1 = Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath();
                    setImagePath(picPath1);
                    break;
            }
        }
    }

    /**
     * One path per slot: null until picked, "" after a failed upload.
     */
    private String vehicleFrontPath, vehicleBackPath, transportFrontPath;

    /**
     * A path is dropped if clickedViewId is not one of the three images.
     */
    private void setImagePath(String path) {
        switch (clickedViewId) {
            case R.id.img_vehicle_front:
                vehicleFrontPath = path;
                // For example, the vehicle front slot uploads with type 4.
                uploadImage(vehicleFrontPath, 4);
                break;
            case R.id.img_vehicle_back:
                vehicleBackPath = path;
                uploadImage(vehicleBackPath, 20);
                break;
            case R.id.img_transport_front:
                transportFrontPath = path;
                uploadImage(transportFrontPath, 19);
                break;
        }
    }


    /**
     * Posts the image compressed by ImageCompressor with argument 500, together with the slot's
     * type code. The callbacks use type to find the slot again: 4 is front, 20 is back, 19 is
     * transport. Error, failure and no-data results each toast the message and clear the path.
     * Success toasts, merges the data and shows the image.
     */
    public void uploadImage(String path, int type) {
        OkGo.<QueryMsg<HashMap<String, Object>>>post("http://freight-api.example/order/v1/pub/upload/upLoadImg")
                .params("type", type)
                .params("file", ImageCompressor.compress(path, 500))
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                        clearImagePath(type);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast(msg);
                        clearImagePath(type);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onNoData(response, msg);
                        showToast(msg);
                        clearImagePath(type);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        HashMap<String, Object> map = response.body().getData();
                        // The data is merged before the image is shown, so formData is complete
                        // whenever the user confirms.
                        putAllData(map);
                        showImage(type);
                    }
                });
    }

    /**
     * Only the stored path is reset. The image view is not touched and keeps any image it showed
     * before.
     */
    private void clearImagePath(int type) {
        switch (type) {
            case 4:
                vehicleFrontPath = "";
                break;
            case 20:
                vehicleBackPath = "";
                break;
            case 19:
                transportFrontPath = "";
                break;
        }
    }

    /**
     * Loads the local file, not the uploaded copy, into the slot's view.
     */
    private void showImage(int type) {
        switch (type) {
            case 4:
                ImageLoader.getInstance(this).loadFile(new File(vehicleFrontPath), imgVehicleFront);
                break;
            case 20:
                ImageLoader.getInstance(this).loadFile(new File(vehicleBackPath), imgVehicleBack);
                break;
            case 19:
                ImageLoader.getInstance(this).loadFile(new File(transportFrontPath), imgTransportFront);
                break;
        }
    }

    HashMap<String, Object> formData = new HashMap<>();

    /**
     * Copies every entry into formData. Keys returned by a later upload overwrite the same keys
     * from earlier ones.
     */
    private void putAllData(HashMap<String, Object> maps) {
        for (Object key : maps.keySet()) {
            String keyStr = key.toString();
            formData.put(keyStr, maps.get(keyStr));
        }
    }

    @Override
    public void Event(BaseEventMessage mEventMessage) {
        if (mEventMessage.getStr().equals("success")) {
            finish();
        }
    }

}

/*
 * Runs a camera preview inside a circular layout and uploads a frame it delivers for face
 * identification. A new CameraPreview is created on every onResume, and the preview starts 200 ms
 * after it is attached. Each frame passed to onPreviewFrame is posted to the server, after which
 * the camera and the layout are released. The camera is also released in onPause and onDestroy, so
 * releaseCamera can run more than once on the same preview.
 */
package com.my.freight.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import app.util.FileUtils;

import http.request.JsonCallback2;
import http.model.QueryMsg;

import java.util.HashMap;

import view.capture.CameraPreview;
import view.capture.CircleCameraLayout;

public class FaceActivity extends BaseActivity implements CameraPreview.OnPreviewFrameListener{

    @BindView(R.id.activity_camera_title_back_view)
    TextView activityCameraTitleBackView;
    @BindView(R.id.activity_camera_layout)
    CircleCameraLayout mCircleCameraLayout;
    /**
     * Replaced on every startCamera and stays null until the first onResume.
     */
    private CameraPreview cameraPreview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    public void initPage() {
        // The back text only closes the screen; no result is set.
        activityCameraTitleBackView.setOnClickListener(v -> finish());
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting here gives a fresh preview each time the screen comes back to the foreground
        // after onPause released the camera.
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
    }

    private void startCamera() {
        // The old preview is released before a new one is created, so two previews never hold the
        // camera at once.
        if(cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        cameraPreview = new CameraPreview(this, this);
        // Drops the previous preview view before the new one is attached.
        mCircleCameraLayout.removeAllViews();
        mCircleCameraLayout.setCameraPreview(cameraPreview);
        // The Runnable reads the cameraPreview field when it runs. If startCamera runs again
        // within 200 ms, the newer preview is the one started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraPreview.startPreview();
            }
        }, 200);



    }

    @Override
    public void onPreviewFrame(Bitmap bitmap) {
        Log.e("onPreviewFrame", "bitmap:" + bitmap);
        uploadFace(bitmap);
        if(cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        mCircleCameraLayout.release();
    }

    private void uploadFace(Bitmap bitmap) {

        // The img parameter is the bitmap compressed by FileUtils.compressBitmap with 99 as its
        // second argument.
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://freight.example/user/v1/pub/get/faceid")
                .params("img",FileUtils.compressBitmap(bitmap,99))
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this,true) {
                    @Override
                    public void onCodeError(int failCode, String failMsg) {
                        super.onCodeError(failCode, failMsg);
                        showToast(failMsg);
                    }

                    @Override
                    public void onFailed(String failMsg) {
                        super.onFailed(failMsg);
                        showToast(failMsg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        super.onNoData(response, message);
                        showToast(message);

                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        // Only the server message is shown; the returned map is not read, and the
                        // activity stays open.
                        showToast(message);

                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover destruction before onResume or binding ever ran.
        if(cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        if(mCircleCameraLayout != null) {
            mCircleCameraLayout.release();
        }
    }

}
